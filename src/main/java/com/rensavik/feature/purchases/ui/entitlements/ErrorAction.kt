/*
 * The error side of entitlement actions: Dismiss carries the EntitlementError being dismissed.
 */
package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.domain.entitlements.EntitlementError

sealed interface ErrorAction: EntitlementAction {
    data class Dismiss(val error: EntitlementError): ErrorAction
}
