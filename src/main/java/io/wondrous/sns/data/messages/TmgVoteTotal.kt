/*
 * Pairs a user id with that user's vote count from JSON.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgVoteTotal(
    @SerializedName("userId") val userId: String,
    @SerializedName("votes") val votes: Int
)
