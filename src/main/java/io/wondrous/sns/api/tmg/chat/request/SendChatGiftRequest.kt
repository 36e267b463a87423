package io.wondrous.sns.api.tmg.chat.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a gift order sent in a chat conversation.
 */
data class SendChatGiftRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("recipient") val recipientUserId: String,
    @SerializedName("conversation") val conversationId: String? = null
)
