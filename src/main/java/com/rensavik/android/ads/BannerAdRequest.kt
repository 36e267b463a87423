package com.rensavik.android.ads

import android.content.Context
import android.view.View

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType

/**
 * One banner placement's request. The older screens pass a listener that gets the banner view and
 * its provider; BannerContainer sets [adRequest], which also gets the milliseconds until the
 * banner should be refreshed.
 */
class BannerAdRequest(
    tag: String, type: PlacementType = PlacementType
        .BANNER, context:Context? = null, private var listener: ((mopubBannerAdapter: View?, provider: String) -> Unit)? = null
) : AdRequest(tag,context) {

    override val type: PlacementType = type

    /**
     * Receives the banner view (null when every provider failed), the provider's name and the
     * milliseconds until the next refresh.
     */
    var adRequest: ((Triple<View?, String, Long>) -> Unit)? = null

    /**
     * Milliseconds the loaded banner stays fresh; 0 when none is loaded or it is due for refresh.
     */
    val timeTillRefresh: Long
        get() = if (loadedAt < 0L) 0L else maxOf(0L, loadedAt + REFRESH_INTERVAL - System.currentTimeMillis())

    /**
     * Nothing is requested at construction; loading starts only here.
     */
    fun delayedInit() {
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) = provider.requestAd(tag, type,context)

    override fun onAdAvailable() {
        val provider = lastLoadedProvider ?: activeProvider
        val view = provider.getPlacementView(tag)
        // After clearRequest the callback is null, so a late load invokes nothing.
        listener?.let {
            listener!!.invoke(view, provider.getProvider())
        }
        adRequest?.invoke(Triple(view, provider.getProvider(), timeTillRefresh.takeIf { it > 0L } ?: REFRESH_INTERVAL))
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        isCompleted = false
        if (!succeeded) {
            // Every provider failed: the container shows nothing and tries again later.
            adRequest?.invoke(Triple(null, provider.getProvider(), FAILED_RETRY_INTERVAL))
        }
    }

    fun clearRequest() {
        activeProviders.forEach {
            it.stopLoadingPlacement(tag,type)
        }
        // Providers are stopped first, then the callback is dropped so any result still arriving
        // is ignored.
        listener = null
        adRequest = null
    }

    companion object {
        /** A loaded banner is shown this long before a new one is requested. */
        const val REFRESH_INTERVAL = 30_000L
        /** After a failed waterfall the next one starts this much later. */
        const val FAILED_RETRY_INTERVAL = 30_000L
    }
}
