/*
 * Gson model wrapping the progress entries read from the JSON items key.
 */
package io.wondrous.sns.api.tmg.challenges.progress

import com.google.gson.annotations.SerializedName

data class TmgChallengesProgressResponse(
    @SerializedName("items")
    val items: List<TmgChallengeProgress>
)
