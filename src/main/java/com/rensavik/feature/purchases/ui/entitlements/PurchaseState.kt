/*
 * Five singleton purchase states in one sealed hierarchy, so a `when` over them can be exhaustive.
 */
package com.rensavik.feature.purchases.ui.entitlements

sealed class PurchaseState {
    data object Idle: PurchaseState()
    data object Complete: PurchaseState()
    data object Waiting: PurchaseState()
    data object Close: PurchaseState()
    data object Error: PurchaseState()
}
