/*
 * Carries a rematch status string as a battle realtime message.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgBattlesRematchMessage(
    @SerializedName("status") val status: String
) : TmgBattleRealtimeMessage()
