/*
 * Handles a successful honey shop purchase. It credits the purchased amount to the honey account
 * stored four parents up, passes each entitlement to the entitlements kernel, and logs a
 * purchase-completed event for the paywall. It then emits the purchase last, so listeners see the
 * updated state.
 */
package com.rensavik.android.product

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EntitlementEventLogger
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.HoneyShopPurchaseWrapper

class PurchaseHoneyShopSuccess(private val parent: PurchaseHoneyShopFlow,
                               private val account: CurrencyAccount?): (HoneyShopPurchaseWrapper) -> Unit {
    override fun invoke(purchase: HoneyShopPurchaseWrapper) {
        // The captured account must be non-null here or this line throws; the new balance is that
        // account plus the activity amount after toInt.
        parent.parent.parent.parent.honeyAccount = account!! + purchase.honeyShopPurchase.honeyActivity.amount.toInt()
        purchase.honeyShopPurchase.entitlements.map { it.entitlement }.forEach {
            parent.parent.parent.parent.entitlementsKernel.entitlementReceived(it)
        }

        Analytics.log(EntitlementEventLogger.getPurchaseCompleted(parent.parent.parent.paywall))

        parent.parent.emitter.onSuccess(purchase.honeyShopPurchase)
    }
}
