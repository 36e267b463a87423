package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider

class MRecAdRequest(
    tag: String, type: AdProvider.PlacementType = AdProvider.PlacementType
        .BANNER, context:Context? = null, private var adRequest: ((mopubBannerAdapter: MRecAd?) -> Unit)?
) : AdRequest(tag,context) {

    override val type: AdProvider.PlacementType get() = AdProvider.PlacementType.MREC

    /**
     * Nothing is requested at construction; loading starts only here.
     */
    fun delayedInit() {
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) = provider.requestAd(tag, getType(),context)

    override fun onAdAvailable() {
        adRequest?.let {
            // Passes the active provider's MRec ad, which may be null.
            adRequest!!.invoke(activeProvider.getMRecAdForProvider())
        }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        isCompleted = false
    }

    fun clearRequest() {
        activeProviders.forEach { it.stopLoadingPlacement(tag, getType()) }
        // Providers are stopped, then the callback is dropped so a later load delivers nothing.
        adRequest = null
    }

}
