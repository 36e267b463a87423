/*
 * Models one subscription product as Gson reads it, with its id, SKU, optional name, details and
 * provider.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * The id property maps to the JSON key productId, and name alone may be null.
 */
data class TmgSubscriptionGoogleProduct(
    @SerializedName("productId") val id: String,
    @SerializedName("productSku") val productSku: String,
    @SerializedName("name") val name: String?,
    @SerializedName("details") val details: TmgProductDetails,
    @SerializedName("provider") val provider: TmgSubscriptionGoogleProvider
)
