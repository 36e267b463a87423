/*
 * Carries the order-recovery request body, which pairs an existing order id with a store receipt,
 * its id, SKU and app package.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * Only signature may be null, and the appPackageName property is written under the JSON key
 * packageName.
 */
data class TmgRecoverOrderRequest(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("receiptId") val receiptId: String,
    @SerializedName("receipt") val receipt: String,
    @SerializedName("storeSku") val storeSku: String,
    @SerializedName("packageName") val appPackageName: String,
    @SerializedName("signature") val signature: String?,
)
