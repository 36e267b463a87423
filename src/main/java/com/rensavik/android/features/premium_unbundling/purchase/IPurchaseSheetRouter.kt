/*
 * Declares how callers open the purchase sheet and related screens or start purchases, and the
 * arguments the sheet receives.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.commons.feature.purchases.Paywall

interface IPurchaseSheetRouter {
	fun openPurchaseSheet(args: PurchaseSheetArgs)
	fun openIdentityVerification(origin: String, chatId: Long?)
	fun openGridBoostChoice(args: PurchaseSheetArgs)
	fun purchaseProduct(productId: String, onSuccess: () -> Unit)
	fun purchaseEntitlement(paywallProductId: String, origin: String?)
	fun purchaseEntitlement(mode: Paywall.TravelMode)
	
	data class PurchaseSheetArgs(
		val productId: String,
		val paywall: Paywall?,
		val paygayteId: Int? = null
	) {
		// Declared in the class body, so it is left out of equals, hashCode, copy and toString and
		// must be set after construction.
		var sourcePaywall: String? = null
	}
}
