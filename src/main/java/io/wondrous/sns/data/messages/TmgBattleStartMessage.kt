/*
 * Marks a battle start, carrying when the current round ends.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgBattleStartMessage(
    @SerializedName("roundEndTime")
    val roundEndTime: Long
) : TmgBattleRealtimeMessage()
