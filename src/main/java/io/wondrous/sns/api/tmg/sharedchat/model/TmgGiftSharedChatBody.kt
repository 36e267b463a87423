/*
 * Gift chat body whose giftId is serialized under the JSON key productId.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgGiftSharedChatBody(
    @SerializedName("productId") val giftId: String
) : TmgSharedChatBody()
