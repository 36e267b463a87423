package com.rensavik.android.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper

import java.util.LinkedList

/**
 * A native placement's request. AATPresenter's requests take a listener that is told the tag once
 * an ad can be fetched from the cache; AdControllerImpl's take a [Callback] that gets the ad
 * itself, the ad unit to fall back to and how many ads to keep loaded ahead.
 */
open class NativeAdRequest private constructor(
    tag: String,
    val fallback: String?,
    private var activeRequest: ((String) -> Unit)?,
    private var callback: Callback?,
    val preCache: Int,
    context: Context?,
    private val wrapsAds: Boolean
) : AdRequest(tag, context) {

    internal constructor(tag: String, activeRequest: ((String) -> Unit)?, context: Context? = null) :
        this(tag, null, activeRequest, null, 1, context, false)

    constructor(tag: String, fallback: String?, callback: Callback?, preCache: Int = 1, context: Context? = null) :
        this(tag, fallback, null, callback, preCache, context, true)

    /**
     * Receives the loaded native ad, or null when none could be handed out.
     */
    fun interface Callback {
        fun onNativeAdLoaded(nativeAd: NativeAdWrapper?)
    }

    override val type: PlacementType
        get() = PlacementType.NATIVE

    private val nativeAdCache: NativeAdCache<*>
        get() = if (wrapsAds) wrappedAdCache else NativeAdCache.getNativeAdCache(tag)

    private val wrappedAdCache: NativeAdCache<NativeAdWrapper>
        get() = NativeAdCache.getNativeAdCache(tag, fallback, type, preCache)

    private val listenerQueue = LinkedList<(String) -> Unit>()

    /**
     * Callbacks of later requests for the same placement, served one after another.
     */
    val requestQueue = LinkedList<Callback?>()

    init {
        // Construction immediately queues a request with the shared cache for this tag.
        requestAd(activeProvider)
    }

    override fun requestAd(provider: AdProvider) {
        // The cache passes a tag, but this listener ignores it and just calls adLoaded.
        nativeAdCache.makeRequest(provider, { adLoaded() })
    }

    fun nativeAdLoaded(nativeAd: NativeAd) {
        NativeAdCache.getNativeAdCache(tag).onNativeAdLoaded(tag, nativeAd)
    }

    fun nativeAdFailed() {
        nativeAdCache.onNativeAdFailed(tag, activeProvider.getProvider())
        adFailed()
    }

    override fun onAdAvailable() {
        if (wrapsAds) {
            callback?.onNativeAdLoaded(wrappedAdCache.getAd())
        } else {
            activeRequest?.invoke(tag)
        }
    }

    override fun requestCompleted(provider: AdProvider, succeeded: Boolean) {
        if (succeeded) {
            processRequestQueue()
        } else {
            // After a failed request, queued requests wait 10000 ms (10 s) before being served.
            Handler(Looper.getMainLooper()).postDelayed({ processRequestQueue() }, 10000)
        }
    }

    fun handleAnotherRequest(adRequest: (String) -> Unit) {
        listenerQueue.add(adRequest)
    }

    fun processRequestQueue() {
        if (wrapsAds && requestQueue.isNotEmpty()) {
            callback = requestQueue.pop()
            requestAd(activeProvider)
        } else if (!wrapsAds && listenerQueue.isNotEmpty()) {
            activeRequest = listenerQueue.pop()
            requestAd(activeProvider)
        } else {
            // Keep preCache ads cached ahead of time
            if (preCache > 0 && nativeAdCache.availableAds < preCache) {
                // The recursive call pops this no-op entry and requests an ad, so the recursion
                // goes only one level deep.
                if (wrapsAds) requestQueue.add(null) else handleAnotherRequest({})
                processRequestQueue()
            } else {
                isCompleted = true
            }
        }
    }
}
