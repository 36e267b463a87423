/*
 * Receives the HyBid initialization result started in setup and takes no action on success or
 * failure.
 */
package com.rensavik.android.ads.providers.admob

import android.app.Application
import net.pubnative.lite.sdk.HyBid

class HyBidInitListener(private val application: Application) : HyBid.InitialisationListener {

    override fun onInitialisationFinished(success: Boolean) {
    }
}
