/*
 * Fills a purchase screen's products from the bridge using the route's ids, skipping when none.
 */
package com.rensavik.feature.purchases.ui.entitlements

suspend fun EntitlementViewModel.loadPurchasables(
    entitlement: PurchaseScreen.PurchaseEntitlement,
) {
    val publicIds = purchaseRoute.products ?: return
    with(entitlement) {
        state.products.value = entitlementsBridge.getPurchasables(publicIds)
    }
}
