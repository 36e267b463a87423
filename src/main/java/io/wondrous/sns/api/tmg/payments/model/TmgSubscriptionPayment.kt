/*
 * Gson model of one subscription payment: its provider, expiry time, auto-renew flag and an
 * optional store SKU.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgSubscriptionPayment(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("expiresAt")
    val expiresAt: Long,
    @SerializedName("autoRenewing")
    val autoRenewing: Boolean,
    @SerializedName("storeSku")
    val storeSku: String?
)
