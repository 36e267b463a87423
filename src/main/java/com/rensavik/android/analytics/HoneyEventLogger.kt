/*
 * Builds the analytics events for the honey paywall without logging them: cancel, purchase tap,
 * open and completed purchase. Each event carries the referrer's mapped name under the paywall
 * key, so the caller must log the returned Event.
 */
package com.rensavik.android.analytics

import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.Honey

object HoneyEventLogger {

    fun getTapOnCancel(referrer: Referrer): Event = EventIn.Honey.TapOnCancel(
        being(paywall, referrer.referrer)
    )

    fun getTapOnPurchase(referrer: Referrer, product: Honey): Event = EventIn.Honey.TapOnPurchase(
        being(paywall, referrer.referrer),
        being(product_Id, product.productId),
    )

    fun getOpened(referrer: Referrer): Event = EventIn.Honey.Opened(
        being(paywall, referrer.referrer)
    )

    /**
     * The product id comes from the store transaction rather than a Honey model, and the order id
     * is recorded as the receipt id.
     */
    fun getPurchaseCompleted(referrer: Referrer, transaction: PlaystoreTransactionData): Event =
        EventIn.Honey.PurchaseCompleted(
            being(paywall, referrer.referrer),
            being(productId, transaction.productId),
            being(receipt_Id, transaction.orderId),
        )
}
