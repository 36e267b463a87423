/*
 * User actions on one entitlement: ReadMore and Activate each carry the EntitlementType they
 * target.
 */
package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

sealed interface ActivateAction: EntitlementAction {
    data class ReadMore(val entitlement: EntitlementType): ActivateAction
    data class Activate(val entitlement: EntitlementType): ActivateAction
}
