/*
 * Signals that the battle with battleId ended; reason is null when absent.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgBattleEndMessage(
    @SerializedName("battleId")
    val battleId: String,
    @SerializedName("reason")
    val reason: String? = null
) : TmgBattleRealtimeMessage()
