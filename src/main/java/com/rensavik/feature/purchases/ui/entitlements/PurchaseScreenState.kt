package com.rensavik.feature.purchases.ui.entitlements

/**
 * Implementations must live in this module and package, because the interface is sealed.
 */
sealed interface PurchaseScreenState
