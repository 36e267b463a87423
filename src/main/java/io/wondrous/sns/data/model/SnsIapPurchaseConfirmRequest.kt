/*
 * Bundles a sale order with its store SKU and an optional signature, for confirming a purchase.
 */
package io.wondrous.sns.data.model

data class SnsIapPurchaseConfirmRequest(
        val saleOrderRequest: SnsIapSaleOrderRequest,
        val storeSku: String,
        val signature: String?
)
