package io.wondrous.sns.payments

/**
 * A payment screen that can start buying the product selected in it.
 */
interface PurchaseFlow {
    fun onStartPurchaseFlow()
}
