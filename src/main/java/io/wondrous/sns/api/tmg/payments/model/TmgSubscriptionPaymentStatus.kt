/*
 * Gson model that pairs a product SKU with the subscription payments listed for it.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so equals compares identity.
 */
class TmgSubscriptionPaymentStatus(
    @SerializedName("productSku")
    val productSku: String,
    @SerializedName("subscriptions")
    val subscriptions: List<TmgSubscriptionPayment>
)
