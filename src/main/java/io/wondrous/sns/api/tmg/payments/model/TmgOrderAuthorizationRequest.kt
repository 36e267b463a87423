/*
 * Gson request body that asks to authorize an order for a product and store SKU; sessionId travels
 * under the JSON key "correlationId" and may be null.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgOrderAuthorizationRequest(

    @SerializedName("productId")
    val productId: String,

    @SerializedName("storeSku")
    val storeSku: String,

    @SerializedName("correlationId")
    val sessionId: String?
)
