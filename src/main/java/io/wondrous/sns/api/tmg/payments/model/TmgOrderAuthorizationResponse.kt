/*
 * Gson model of an order authorization reply, with the order id, status, purchaser and destination
 * as strings, plus the ordered product nested under the JSON key "product".
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgOrderAuthorizationResponse(

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("purchaser")
    val purchaser: String,

    @SerializedName("destination")
    val destination: String,

    @SerializedName("product")
    val orderProduct: TmgOrderProduct
)
