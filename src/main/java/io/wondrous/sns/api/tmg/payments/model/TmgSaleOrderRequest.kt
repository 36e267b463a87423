/*
 * Holds the sale-order request body, built from a receipt, its id, the app package and an optional
 * signature.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property names differ from their JSON keys receiptId, receipt and packageName.
 */
data class TmgSaleOrderRequest(
    @SerializedName("receiptId") val googleReceiptId: String,
    @SerializedName("receipt") val googleReceipt: String,
    @SerializedName("packageName") val appPackageName: String,
    @SerializedName("signature") val signature: String?
)
