/*
 * Loads one interstitial placement through the provider chain as soon as it is constructed, after
 * recording the start time. When a provider delivers, it either shows the ad at once or passes the
 * tag to onAvailable; requestCompleted then records whether the chain succeeded. showInterstitial
 * asks each active provider in turn to show the ad.
 */
package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider

class InterstitialAdRequest(
    tag: String,
    var showImmediately: Boolean = false,
    var onAvailable: ((tag: String) -> Unit)? = null,
    context:Context?=null
) : AdRequest(tag,context) {
    /**
     * Whether the provider chain delivered an ad; false while loading and after it failed.
     */
    var placementLoaded: Boolean = false

    /**
     * false while loading; true once the provider chain has finished, loaded or not.
     */
    private var loadFinished: Boolean = false

    init {
        requestedAt = System.currentTimeMillis()
        requestAd(activeProvider)
    }

    override val type: PlacementType get() = PlacementType.INTERSTITIAL

    override fun requestAd(provider: AdProvider) = provider.requestAd(tag, type,context)

    override fun onAdAvailable() {
        if (showImmediately) {
            showInterstitial()
            isCompleted = true
        }
        onAvailable?.run { invoke(tag) }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        placementLoaded = succeeded
        loadFinished = true
    }

    fun showInterstitial(): Boolean {
        // A finished chain that loaded nothing has nothing to show, so the request is closed.
        if(loadFinished && !placementLoaded) {
            isCompleted = true
            return false
        }
        activeProviders.forEach {
            if(it.showFullscreenPlacement(tag)) {
                Analytics.log(EventIn.Ad.Shown(being(provider,it.getProvider()),
                    being("unitId", tag)))
                isCompleted = true
                return true
            }
        }
        // While loading is still running, the request stays open so a later call can show the ad.
        isCompleted = loadFinished
        return false
    }
}
