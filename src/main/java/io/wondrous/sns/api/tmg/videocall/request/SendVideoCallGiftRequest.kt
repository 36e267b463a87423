package io.wondrous.sns.api.tmg.videocall.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a gift order sent during a video call.
 */
data class SendVideoCallGiftRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("recipient") val recipientUserId: String,
    @SerializedName("call") val callId: String? = null
)
