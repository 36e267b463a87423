/*
 * Shows an interstitial through AdControllerImpl when a session exists and premium is inactive. It
 * requests the interstitial, then reads the stored request. A request that is still loading may be
 * marked complete once it times out. A loaded request is offered to the first provider that will
 * show it in the current activity.
 */
package com.rensavik.android.ads.interstitial

import android.content.Context
import android.util.Log
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.ads.InterstitialAdRequest

class InterstitialAdProvider(val context: Context) : InterstitialAdInterface {

    override fun showInterstitialAd(): Boolean {
        if (AdControllerImpl.sessionExistsAndPremiumIsNotActive()) {

            AdControllerImpl.requestInterstitial(context, true)
            // Session and premium are checked again after the request, before the stored ad is
            // used.
            if (AdControllerImpl.sessionExistsAndPremiumIsNotActive()) {
                val ad: InterstitialAdRequest? = AdControllerImpl.adUnitRequests[AdControllerImpl.interstitialTag] as? InterstitialAdRequest
                ad?.apply {
                    val currentActivity = HornetApplication.currentActivity
                    Log.d("LOGLOG", "Ad request tried to show")
                    if (currentActivity != null) {
                        when (placementLoaded) {
                            // A negative requestedAt counts as timed out; a request made 25
                            // seconds ago gives 25000 > 20000 and completes.
                            false -> {
                                // A request that has not loaded within 20 seconds is given up
                                isCompleted = (if (requestedAt < 0L) Long.MAX_VALUE else System.currentTimeMillis() - requestedAt) > 20000L
                                return false
                            }
                            true -> {
                                activeProviders.firstOrNull { it.showFullscreenPlacement(currentActivity, tag) }?.also {
                                    isCompleted = true
                                    return true
                                }
                                // placementLoaded is true in this branch, so the request completes
                                // even though no provider showed it.
                                isCompleted = placementLoaded
                                return false
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
