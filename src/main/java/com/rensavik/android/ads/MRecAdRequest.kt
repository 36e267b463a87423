/*
 * Requests one MRec placement through the provider chain, starting only when delayedInit is
 * called, and passes the loaded MRec ad to the callback. clearRequest stops every provider and
 * drops the callback.
 */
package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType

class MRecAdRequest(
    tag: String, type: PlacementType = PlacementType
        .BANNER, context:Context? = null, private var adRequest: ((mopubBannerAdapter: MRecAd?) -> Unit)?
) : AdRequest(tag,context) {

    override val type: PlacementType get() = PlacementType.MREC

    fun delayedInit() {
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) = provider.requestAd(tag, type,context)

    override fun onAdAvailable() {
        // adLoaded calls this before resetting the provider index, so activeProvider is the one
        // that just loaded.
        adRequest?.let {
            adRequest!!.invoke(activeProvider.getMRecAdForProvider())
        }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        isCompleted = false
    }

    fun clearRequest() {
        activeProviders.forEach { it.stopLoadingPlacement(tag, type) }
        adRequest = null
    }

}
