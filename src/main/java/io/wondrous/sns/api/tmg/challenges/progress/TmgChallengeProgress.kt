/*
 * Gson model of one challenge's progress. The JSON key currentAmount fills progressAmount, and
 * status is kept as a raw string.
 */
package io.wondrous.sns.api.tmg.challenges.progress

import com.google.gson.annotations.SerializedName

data class TmgChallengeProgress(
    @SerializedName("challengeId")
    val challengeId: String,
    @SerializedName("currentAmount")
    val progressAmount: Long,
    @SerializedName("status")
    val status: String
)
