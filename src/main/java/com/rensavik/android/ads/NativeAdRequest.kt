package com.rensavik.android.ads

import android.content.Context
import android.os.Handler

import com.rensavik.android.ads.providers.AdProvider

import java.util.LinkedList

class NativeAdRequest internal constructor(tag: String, private var activeRequest: ((String) -> Unit)?,
                                           context: Context? = null) : AdRequest(tag, context) {

    private val preCache = true
    override val type: AdProvider.PlacementType
        get() = AdProvider.PlacementType.NATIVE
    private val nativeAdCache: NativeAdCache
        get() = NativeAdCache.getNativeAdCache(tag)

    private val requestQueue = LinkedList<(String) -> Unit>()

    init {
        // Construction immediately queues a request with the shared cache for this tag.
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) {
        // The cache passes a tag, but this listener ignores it and just calls adLoaded.
        nativeAdCache.makeRequest(provider, { adLoaded() })
    }

    fun nativeAdLoaded(nativeAd: NativeAd) {
        nativeAdCache.onNativeAdLoaded(tag, nativeAd)
    }

    fun nativeAdFailed() {
        nativeAdCache.onNativeAdFailed(tag, activeProvider.getProvider())
        adFailed()
    }

    override fun onAdAvailable() {
        activeRequest?.invoke(tag)
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        if (succeeded) {
            processRequestQueue()
        } else {
            // After a failed request, queued requests wait 10000 ms (10 s) before being served.
            Handler().postDelayed({ processRequestQueue() }, 10000)
        }
    }

    fun handleAnotherRequest(adRequest: (String) -> Unit) {
        requestQueue.add(adRequest)
    }

    private fun processRequestQueue() {
        if (requestQueue.isNotEmpty()) {
            activeRequest = requestQueue.pop()
            requestAd(activeProvider)
        } else {
            // Keep one ad cached ahead of time
            if (preCache && nativeAdCache.availableAds == 0) {
                // The recursive call pops this no-op entry and requests an ad, so the recursion
                // goes only one level deep.
                handleAnotherRequest({})
                processRequestQueue()
            } else {
                isCompleted = true
            }
        }
    }
}
