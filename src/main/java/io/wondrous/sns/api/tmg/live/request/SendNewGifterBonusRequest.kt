/*
 * Gson body for the first-time gifter bonus; broadcastId is sent under the JSON key broadcast.
 */
package io.wondrous.sns.api.tmg.live.request

import com.google.gson.annotations.SerializedName

data class SendNewGifterBonusRequest(
    @SerializedName("destinationUser")
    val destinationUser: String,
    @SerializedName("broadcast")
    val broadcastId: String
)
