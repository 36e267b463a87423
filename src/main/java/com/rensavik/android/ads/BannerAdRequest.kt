package com.rensavik.android.ads

import android.content.Context
import android.view.View

import com.rensavik.android.ads.providers.AdProvider

class BannerAdRequest(
    tag: String, type: AdProvider.PlacementType = AdProvider.PlacementType
        .BANNER, context:Context? = null, private var adRequest: ((mopubBannerAdapter: View?, provider: String) -> Unit)?
) : AdRequest(tag,context) {

    override val type: AdProvider.PlacementType get() = AdProvider.PlacementType.BANNER

    /**
     * Nothing is requested at construction; loading starts only here.
     */
    fun delayedInit() {
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) = provider.requestAd(tag, getType(),context)

    override fun onAdAvailable() {
        // After clearRequest the callback is null, so a late load invokes nothing.
        adRequest?.let {
            adRequest!!.invoke(activeProvider.getPlacementView(tag),activeProvider.getProvider())
        }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        isCompleted = false
    }

    fun clearRequest() {
        activeProviders.forEach {
            it.stopLoadingPlacement(tag,getType())
        }
        // Providers are stopped first, then the callback is dropped so any result still arriving
        // is ignored.
        adRequest = null
    }

}
