/*
 * Gson request body pairing a product with a user and a broadcast; userId is serialized under the
 * JSON key destination.
 */
package io.wondrous.sns.api.tmg.live.request

import com.google.gson.annotations.SerializedName

data class UseSpotlightProductRequest(
        @SerializedName("productId")
        val productId: String,
        @SerializedName("destination")
        val userId: String,
        @SerializedName("broadcastId")
        val broadcastId: String)
