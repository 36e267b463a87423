/*
 * Request body for a vote: the chosen option's index and an optional productId.
 */
package io.wondrous.sns.api.tmg.polls.request

import com.google.gson.annotations.SerializedName

data class SendVoteRequest(
    @SerializedName("optionIndex")
    val optionIndex: Int,
    @SerializedName("productId")
    val productId: String?
)
