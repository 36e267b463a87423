/*
 * Realtime battle message that names a cancelled challenge by its id.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgBattleChallengeCancelledMessage(
    @SerializedName("challengeId")
    val challengeId: String
) : TmgBattleRealtimeMessage()
