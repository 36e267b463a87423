/*
 * Builds a routing matcher whose action shows a short toast and then asks a new Play Store helper
 * to consume purchases and restore the subscription.
 */
package com.rensavik.android.features.purchase

import android.net.Uri
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.routing.AbstractActionMatcher
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.purchases.IPlayStoreHelper
import com.rensavik.android.utils.purchases.PlayStoreHelper

class RestorePurchasesMatcher(val router: Router) : AbstractActionMatcher() {
    /**
     * Returns an action for every URI without reading it, and nothing runs until that action runs.
     */
    override fun match(uri: Uri): UriRouterService.Action? = build {
        val purchaseHelper: IPlayStoreHelper = PlayStoreHelper()
        SimpleDi.toastShort("Restoring purchases...")
        purchaseHelper.consumePurchases()
        purchaseHelper.restoreSubscription()
    }
}
