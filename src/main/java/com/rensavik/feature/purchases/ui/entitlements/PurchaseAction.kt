/*
 * Defines the purchase actions a user can take on an entitlement type: read more about it, or buy
 * it under a given product id.
 */
package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

internal sealed interface PurchaseAction : EntitlementAction {

    data class ReadMore(val entitlement: EntitlementType) : PurchaseAction

    data class Purchase(
        val entitlement: EntitlementType,
        val productId: String,
    ) : PurchaseAction
}
