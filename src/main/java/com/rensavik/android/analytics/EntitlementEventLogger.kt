/*
 * Builds paywall purchase events without logging them, so the caller must pass each one on. Both
 * carry the paywall name as entitlement and its productId.
 */
package com.rensavik.android.analytics

import com.rensavik.android.models.net.product.HoneyPaywall

object EntitlementEventLogger {

    fun getTapOnPurchase(paywall: HoneyPaywall): Event = EventIn.Feature.TapOnPurchase(
            entitlement being paywall.name,
            product_Id being paywall.productId
    )

    fun getPurchaseCompleted(paywall: HoneyPaywall): Event = EventIn.Feature.PurchaseCompleted(
            entitlement being paywall.name,
            product_Id being paywall.productId
    )
}
