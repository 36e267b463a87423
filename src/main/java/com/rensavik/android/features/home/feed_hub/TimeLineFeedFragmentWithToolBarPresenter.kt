/*
 * Reads the remote general config to decide whether the honey icon shows, and gives the view a
 * click action that opens the honey purchase with source "feed".
 */
package com.rensavik.android.features.home.feed_hub

import com.rensavik.android.routing.Router
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class TimeLineFeedFragmentWithToolBarPresenter(
        val router: Router?,
        val view: TimeLineFeedFragmentWithToolBarView?
        ) {

    fun configureHoneyIcon() {
        // A missing config or a missing flag is not equal to true, so the icon is hidden.
        val isHoneyIconOnNavBarEnabled = FirebaseRemoteConfigHelper.getGeneralConfig()?.isHoneyIconOnNavBarEnabled == true
        view?.configureHoneyIcon(isShowing = isHoneyIconOnNavBarEnabled) {
            router?.openPurchaseHoney("feed")
        }
    }

}
