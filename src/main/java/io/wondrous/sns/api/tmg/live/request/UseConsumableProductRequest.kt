/*
 * Gson body sent by useConsumableProduct; screenSource is serialized as screen, broadcastId as
 * broadcast and recipientUserId as recipient.
 */
package io.wondrous.sns.api.tmg.live.request

import com.google.gson.annotations.SerializedName

data class UseConsumableProductRequest(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("screen")
    val screenSource: String,
    @SerializedName("broadcast")
    val broadcastId: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("recipient")
    val recipientUserId: String?
)
