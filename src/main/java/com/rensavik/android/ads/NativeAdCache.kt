package com.rensavik.android.ads

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * At 0 the retry branch in onNativeAdFailed never runs, so any failure drops the head request at
 * once.
 */
const val MAX_RETRIES = 0

/**
 * Ads loaded for one placement, handed out to the requests queued for it. AATPresenter's caches
 * hold [NativeAd]s; AdControllerImpl's hold [NativeAdWrapper]s and know the placement type, the
 * ad unit to fall back to and how many ads to keep loaded ahead.
 */
class NativeAdCache<T : Any> private constructor(
    val placementTag: String,
    val fallback: String? = null,
    val type: PlacementType = PlacementType.NATIVE,
    val preCache: Int = 1
) {
    companion object {
        private val nativeAdCaches = hashMapOf<String, NativeAdCache<NativeAd>>()
        private val nativeAdWrapperCaches = hashMapOf<String, NativeAdCache<NativeAdWrapper>>()

        /**
         * There is one cache per placement tag. It is created on first use and kept in the map
         * from then on.
         */
        fun getNativeAdCache(placementTag: String): NativeAdCache<NativeAd> {
            if (!nativeAdCaches.containsKey(placementTag)) {
                nativeAdCaches[placementTag] = NativeAdCache(placementTag)
            }
            return nativeAdCaches[placementTag]!!
        }

        /**
         * The cache of wrapped native ads for the placement, created on first use with the given
         * fallback ad unit, placement type and pre-cache size.
         */
        fun getNativeAdCache(
            placementTag: String,
            fallback: String?,
            type: PlacementType,
            preCache: Int
        ): NativeAdCache<NativeAdWrapper> =
            nativeAdWrapperCaches.getOrPut(placementTag) { NativeAdCache(placementTag, fallback, type, preCache) }

        private fun existingWrapperCache(placementTag: String): NativeAdCache<NativeAdWrapper>? =
            nativeAdWrapperCaches[placementTag]
    }

    val adList = mutableListOf<T>()
    val availableAds: Int
        get() = adList.size

    var isLoading = false
    private var activeProvider: AdProvider? = null
    var retryCount = 0

    private fun loadStarted() {
        isLoading = true
    }

    private fun loadEnded() {
        isLoading = false
        processQueue()
    }

    val requestQueue = LinkedList<Pair<AdProvider, (String) -> Unit>>()

    fun makeRequest(provider: AdProvider, adLoadedListener: ((String) -> Unit)?) {
        // add appends at the tail of the list, so pop and first both act on the oldest
        // waiting request.
        requestQueue.add(Pair(provider, adLoadedListener ?: {}))
        if (!isLoading) {
            processQueue()
        }
    }

    // Hands a cached ad to the oldest waiting request, then starts loading for the next one.
    fun processQueue() {
        // Defaults to a no-op so the final call is harmless when no ad can be handed out.
        var callback: (String) -> Unit = {}
        if (adList.isNotEmpty() && requestQueue.isNotEmpty()) {
            callback = requestQueue.pop().second
        }

        // The next load starts before the popped callback runs, so isLoading is already true if
        // that callback makes a new request.
        if (requestQueue.isNotEmpty()) {
            activeProvider = requestQueue.first.first
            requestLoadAd()
        }
        callback(placementTag)
    }

    fun onNativeAdLoaded(placementTag: String, nativeAd: T): Boolean {
        return if (placementTag == this.placementTag) {
            adList.add(nativeAd)
            loadEnded()
            true
        } else {
            false
        }
    }

    fun onNativeAdFailed(placementTag: String, provider: String): Boolean {
        return if (placementTag == this.placementTag) {
            if (retryCount < MAX_RETRIES) {
                // Each retry waits one second longer than the last: 1 s, then 2 s, and so on.
                retryCount++
                AndroidSchedulers.mainThread().scheduleDirect(
                        {
                            activeProvider?.requestAd(placementTag, type)
                        },
                        retryCount.toLong(),
                        TimeUnit.SECONDS)
            } else {
                // Giving up drops the head request, so its listener is never called.
                if (requestQueue.isNotEmpty()) {
                    requestQueue.pop()
                }
                loadEnded()
            }
            true
        } else {
            false
        }
    }

    private fun requestLoadAd() {
        // Resetting here gives every queued request its own retry budget.
        retryCount = 0
        requestNativeAd(placementTag)
    }

    /**
     * Asks the provider of the request at the head of the queue for another ad, keeping the
     * retry count.
     */
    fun requestNativeAd(placementTag: String) {
        loadStarted()
        activeProvider?.requestAd(placementTag, type)
    }

    fun getAd(): T? {
        // With nothing of its own, a wrapped-ad cache hands out an ad of its fallback ad unit.
        @Suppress("UNCHECKED_CAST")
        return takeOwnAd()
            ?: fallback?.takeIf { it != placementTag }?.let { existingWrapperCache(it)?.takeOwnAd() as T? }
    }

    private fun takeOwnAd(): T? {
        synchronized(adList) {
            val i = adList.listIterator()
            while (i.hasNext()) {
                val ad = i.next()
                // Expired ads are removed while scanning. The first ready one is removed before it
                // is returned, so an ad is handed out once.
                if (!(ad is NativeAd && ad.isExpired())) {
                    if (ad !is NativeAd || ad.isReady()) {
                        i.remove()
                        when (ad) {
                            is NativeAd -> ad.reportAdPlaced(placementTag)
                            is NativeAdWrapper -> ad.reportAdPlaced(placementTag)
                        }
                        return ad
                    }
                } else {
                    i.remove()
                }
            }
            return null
        }
    }
}
