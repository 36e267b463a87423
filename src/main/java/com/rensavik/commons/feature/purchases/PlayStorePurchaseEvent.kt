/*
 * Models the outcomes of a Play Store purchase attempt as a closed set of event types, each tied
 * to a product id and an optional paywall, so a `when` over them can be exhaustive.
 */
package com.rensavik.commons.feature.purchases

/**
 * The base takes paywall as a plain parameter rather than a property, so code holding the base
 * type can read only productId; paywall is reachable only through a subclass.
 */
sealed class PlayStorePurchaseEvent(open val productId: String, paywall: String?) {
    data class PurchaseStarted(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)

    data class Invalid(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseCancelled(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseFailed(
        override val productId: String,
        val paywall: String? = null,
        val error: String? = null
    ) : PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseCompleted(override val productId: String, val paywall: String? = null, val purchases: List<PlaystorePurchase>) :
        PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseTimeout(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseRedeemed(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)

    data class PurchaseOpen(override val productId: String, val paywall: String? = null) :
        PlayStorePurchaseEvent(productId, paywall)
}
