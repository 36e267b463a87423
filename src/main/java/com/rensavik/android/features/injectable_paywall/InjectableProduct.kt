/*
 * Wraps one Subscription as a paywall entry, selected by its product id.
 */
package com.rensavik.android.features.injectable_paywall

import com.rensavik.android.models.net.product.subscription.Subscription

data class InjectableProduct(
    val subscription: Subscription,
)
