package com.rensavik.android.product.honey.purchase

import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.product.honey.HoneyPurchaseBottomSheet
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService

object HoneyPurchaseUtil {
    /**
     * Opens a BottomSheet with Honey purchase options on top of the current activity,
     * if that activity is a [BaseActivity].
     * @param uriRouterService UriRouterService from either Home or MyProfile
     */
    fun showPurchaseBottomSheet(
        router: Router,
        referrer: Referrer,
        uriRouterService: UriRouterService,
        paywall: HoneyPaywall? = null,
        autoBuy: Boolean = true
    ) {
        // Does nothing if no activity is current, its reference was cleared, or it is not a
        // BaseActivity. The caller gets no signal in any of these cases.
        HornetApplication.currentActivityReference?.get()?.let { activity ->
            (activity as? BaseActivity)?.let {
                // Shown with an empty tag, so no distinct tag identifies this sheet in the
                // fragment manager.
                HoneyPurchaseBottomSheet.buildWith(
                    router = router,
                    referrer =  referrer,
                    uriRouterService = uriRouterService,
                    paywall = paywall,
                    autoBuy = autoBuy
                ).show(it.supportFragmentManager, "")
            }
        }
    }
}
