/*
 * Creating this helper starts a RemoveAdEntitlementEventHandler, which drives ad visibility
 * through HideAds and ShowAds events.
 */
package com.rensavik.android.features.entitlement

import android.app.Activity
import android.view.View

class RemoveAdsEntitlementViewHelper(private val activity: Activity?, private val banner: View?) {

    init {
        RemoveAdEntitlementEventHandler()
    }
}
