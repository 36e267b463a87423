/*
 * Gson-mapped reply to a claim request, holding the JSON rewards list.
 */
package io.wondrous.sns.api.tmg.challenges.progress

import com.google.gson.annotations.SerializedName

data class TmgChallengeClaimResponse(
    @SerializedName("rewards")
    val rewards: List<TmgChallengeReward>
)
