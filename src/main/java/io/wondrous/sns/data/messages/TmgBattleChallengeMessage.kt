/*
 * Realtime battle challenge message carrying a user id, the challenge id, a tag and the round
 * length in seconds.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

/**
 * When a Kotlin constructor call leaves out winsCount, it defaults to zero.
 */
data class TmgBattleChallengeMessage(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("challengeId")
    val challengeId: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("roundDurationSeconds")
    val roundDurationSeconds: Int,
    @SerializedName("winsCount")
    val winsCount: Int = 0
) : TmgBattleRealtimeMessage()
