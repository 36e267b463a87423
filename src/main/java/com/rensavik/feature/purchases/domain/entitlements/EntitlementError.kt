/*
 * A serializable, throwable entitlement error whose only case is InvisibleOnGrid.
 */
package com.rensavik.feature.purchases.domain.entitlements

import kotlinx.serialization.Serializable

@Serializable
sealed class EntitlementError: Throwable() {
    data object InvisibleOnGrid: EntitlementError()
}
