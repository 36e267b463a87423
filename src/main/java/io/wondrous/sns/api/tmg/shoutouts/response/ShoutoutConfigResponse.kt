/*
 * Gson model of the shoutout configuration: a product id with its purchase price.
 */
package io.wondrous.sns.api.tmg.shoutouts.response

import com.google.gson.annotations.SerializedName

data class ShoutoutConfigResponse(
    @SerializedName(value = "productId")
    var productId: String,
    @SerializedName("purchase")
    var purchase: Purchase
)
