package io.wondrous.sns.api.tmg.shoutouts.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a shoutout: the message, the broadcast it shows in and the product paid with.
 */
data class SendShoutoutRequest(
    @SerializedName("message") val message: String,
    @SerializedName("broadcast") val broadcastId: String,
    @SerializedName("productId") val productId: String
)
