/*
 * User intents from the entitlements bundle UI: close, read more, and selecting or purchasing an
 * item identified by a string id.
 */
package com.rensavik.feature.purchases.ui.entitlements.bundle

sealed class EntitlementsBundleAction {
    data object Close : EntitlementsBundleAction()
    data class Select(val id: String) : EntitlementsBundleAction()
    data object ReadMore : EntitlementsBundleAction()
    data class Purchase(val id: String) : EntitlementsBundleAction()
}
