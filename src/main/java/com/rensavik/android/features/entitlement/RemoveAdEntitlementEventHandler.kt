/*
 * Turns the remove-ads entitlement into HideAds and ShowAds events. Construction picks up an
 * unexpired removeAds entitlement that already exists, and received handles later ones. The first
 * unexpired one is stored and polled by recheck; once it lapses, ShowAds is posted and the state
 * resets.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.isNotExpired
import android.os.Handler
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.currency.Entitlement

class RemoveAdEntitlementEventHandler {

    private var entitlement: Entitlement? = null
    private var isEnabled = false

    init {
        SimpleDi.client()?.entitlementKernel?.getNotExpiredEntitlement(Entitlement.removeAds)?.let {
            received(it)
        }
    }

    fun received(e: Entitlement) {
        if (e.isRemoveAdFeature) {
            // Once enabled, later entitlements only post an event and never replace the stored
            // one, so polling keeps following the first.
            if (isEnabled) {
                if (e.isNotExpired) {
                    HornetApplication.post(ComBusEvent.HideAds)
                } else {
                    HornetApplication.post(ComBusEvent.ShowAds)
                }
            } else {
                // An expired entitlement that arrives while disabled is ignored.
                if (e.isNotExpired) {
                    isEnabled = true
                    entitlement = e
                    HornetApplication.post(ComBusEvent.HideAds)
                    recheck()
                }
            }
        }
    }

    // Polls every 12 seconds while the entitlement is active; shows ads again once it expires.
    fun recheck() {
        entitlement?.let { isEnabled = it.isNotExpired }
        if (isEnabled) {
            // With no current activity, no further check is scheduled, so the loop ends without
            // posting ShowAds.
            HornetApplication.currentActivityReference?.get()?.let {
                Handler(it.mainLooper).postDelayed({
                    recheck()
                }, 12 * 1000)
            }
        } else {
            // Clearing both lets the next received entitlement start a new cycle.
            entitlement = null
            isEnabled = false
            HornetApplication.post(ComBusEvent.ShowAds)
        }
    }

    companion object
}
