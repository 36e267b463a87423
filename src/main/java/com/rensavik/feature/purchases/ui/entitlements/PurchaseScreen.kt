/*
 * Purchase-flow destinations as a sealed, serializable set of navigation keys, so each destination
 * and its arguments can be encoded by kotlinx.serialization.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.navigation3.runtime.NavKey
import com.rensavik.feature.purchases.domain.entitlements.EntitlementError
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreenState
import kotlinx.serialization.Serializable

/**
 * Sealed-class serialization needs every subtype to be serializable as well.
 */
@Serializable
sealed interface PurchaseScreen : NavKey {
    @Serializable
    data object Home : PurchaseScreen

    @Serializable
    data class PurchaseEntitlement(val state: PurchaseEntitlementScreenState) : PurchaseScreen

    /**
     * A null additional list, the default, means no further entitlements.
     */
    @Serializable
    data class ActivateEntitlement(
        val entitlement: EntitlementType,
        val availableCount: Int,
        val additional: List<EntitlementType>? = null,
    ) : PurchaseScreen

    @Serializable
    data class Error(val error: EntitlementError) : PurchaseScreen
}
