package com.rensavik.feature.purchases.ui.entitlements.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.rensavik.feature.purchases.domain.Purchasable
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.PurchaseScreenState
import kotlinx.serialization.Serializable

/**
 * Equality rests on the entitlement alone. products starts as null, which stays distinct from an
 * empty list.
 */
@Serializable
data class PurchaseEntitlementScreenState(
	val entitlement: EntitlementType,
) : PurchaseScreenState {
	// Kept out of the primary constructor so equality and toString depend only on the entitlement
	val products: MutableState<List<Purchasable>?> = mutableStateOf<List<Purchasable>?>(null)
}
