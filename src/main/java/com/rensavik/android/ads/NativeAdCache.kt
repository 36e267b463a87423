package com.rensavik.android.ads

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.AdProvider.PlacementType

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * At 0 the retry branch in onNativeAdFailed never runs, so any failure drops the head request at
 * once.
 */
const val MAX_RETRIES = 0

class NativeAdCache(private val placementTag: String) {
    companion object {
        private val nativeAdCaches = hashMapOf<String, NativeAdCache>()

        /**
         * There is one cache per placement tag. It is created on first use and kept in the map
         * from then on.
         */
        fun getNativeAdCache(placementTag: String): NativeAdCache {
            if (!nativeAdCaches.containsKey(placementTag)) {
                nativeAdCaches[placementTag] = NativeAdCache(placementTag)
            }
            return nativeAdCaches[placementTag]!!
        }
    }

    private val adList = mutableListOf<NativeAd>()
    val availableAds: Int
        get() = adList.size

    private var isLoading = false
    private var activeProvider: AdProvider? = null
    private var retryCount = 0

    private fun loadStarted() {
        isLoading = true
    }

    private fun loadEnded() {
        isLoading = false
        processQueue()
    }

    private val requestQueue = LinkedList<Pair<AdProvider, (String) -> Unit>>()

    fun makeRequest(provider: AdProvider, adLoadedListener: ((String) -> Unit)?) {
        // push inserts at the head of the list, so pop and first both act on the most recently
        // added request.
        requestQueue.push(Pair(provider, adLoadedListener ?: {}))
        if (!isLoading) {
            processQueue()
        }
    }

    // Hands a cached ad to the oldest waiting request, then starts loading for the next one.
    private fun processQueue() {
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

    fun onNativeAdLoaded(placementTag: String, nativeAd: NativeAd): Boolean {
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
                            activeProvider?.requestAd(placementTag, PlacementType.NATIVE)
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
        loadStarted()
        // Resetting here gives every queued request its own retry budget.
        retryCount = 0
        activeProvider?.requestAd(placementTag, PlacementType.NATIVE)
    }

    fun getAd(): NativeAd? {
        synchronized(adList) {
            val i = adList.listIterator()
            while (i.hasNext()) {
                val ad = i.next()
                // Expired ads are removed while scanning. The first ready one is removed before it
                // is returned, so an ad is handed out once.
                if (!ad.isExpired()) {
                    if (ad.isReady()) {
                        i.remove()
                        ad.reportAdPlaced(placementTag)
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
