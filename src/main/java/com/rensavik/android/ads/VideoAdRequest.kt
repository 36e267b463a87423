/*
 * Requests a fullscreen video placement as soon as it is constructed and passes the load result to
 * onAvailable. showVideo asks the active providers in order until one shows the placement, then
 * logs a Shown event and completes the request.
 */
package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider

class VideoAdRequest internal constructor(tag: String, context: Context,
                                          var showImmediately: Boolean = false,
                                          var onAvailable: ((String, Boolean) -> Unit)? = null) : AdRequest(tag, context) {

    override val type: PlacementType
        get() = PlacementType.VIDEO
    /**
     * Null until requestCompleted runs, then true or false for the load result.
     */
    var placementLoaded: Boolean? = null

    init {
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) {
        provider.requestAd(tag, type, context)
    }

    override fun onAdAvailable() {
        if (showImmediately) {
            showVideo()
            isCompleted = true
        }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        placementLoaded = succeeded
        onAvailable?.invoke(tag, succeeded)
    }

    fun showVideo(): Boolean {
        // Only a known failed load skips showing; a load still pending (null) still tries the
        // providers.
        if (placementLoaded != false) {
            val p = activeProviders.firstOrNull {
                it.showFullscreenPlacement(tag)
            }

            if (p != null) {
                Analytics.log(EventIn.Ad.Shown(being(provider, p.provider),
                        being("unitId", tag)))
                isCompleted = true
                return true
            }

            // When no provider showed the video, the request completes only if a load result has
            // arrived. While the load is pending, the request stays open.
            isCompleted = placementLoaded != null
        } else {
            isCompleted = true
        }
        return false
    }
}
