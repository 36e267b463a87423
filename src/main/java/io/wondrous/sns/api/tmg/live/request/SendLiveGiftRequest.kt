package io.wondrous.sns.api.tmg.live.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a live-gift order: which gift goes to whom in which broadcast.
 */
data class SendLiveGiftRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("recipient") val recipientUserId: String,
    @SerializedName("broadcast") val broadcastId: String,
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("customizableText") val customizableText: String? = null
)
