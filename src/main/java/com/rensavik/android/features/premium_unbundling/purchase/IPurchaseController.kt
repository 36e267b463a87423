/*
 * Declares a per-product paywall entitlement check and three purchase events to log: tap,
 * completion with an optional expiry date, and cancellation.
 */
package com.rensavik.android.features.premium_unbundling.purchase

interface IPurchaseController {

    fun logTapOnPurchase(productId: String, source: String)

    fun isPaywallsEntitlement(productId: String): Boolean

    fun logPurchaseCompleted(productId: String, productSource: String, entitlementExpiresDate: String?)

    fun logPurchaseCancelled(productId: String, source: String)
}
