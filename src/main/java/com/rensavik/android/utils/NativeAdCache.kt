package com.rensavik.android.utils

import com.rensavik.android.utils.helpers.debug
import com.intentsoftware.addapptr.AATKit
import com.intentsoftware.addapptr.ad.NativeAdData
import rx.subjects.PublishSubject

/**
 * Ad cache which sits on top of AATKit. Keeps up to maxAds native ads loaded, drops expired
 * or not ready ads when handing them out, and tops the cache up automatically so that
 * requestLoadAd doesn't need to be explicitly called by the consumer.
 */
class NativeAdCache(
        val placementId: Int,
        val adRequestListener: (Int) -> Unit
) : OnNativeAdListener {

    var retryCount = 0
    val publishSubject = PublishSubject.create<NativeAdData>()
    var maxAds = MAX_ADS
    val adList: MutableList<NativeAdData> = mutableListOf<NativeAdData>()

    /**
     * This runs before the secondary constructor sets maxAds, so the first top-up always targets
     * MAX_ADS.
     */
    init {
        ensureAdCount()
    }

    constructor(placementId: Int, adRequestListener: (Int) -> Unit, maxAds: Int) : this(placementId, adRequestListener) {
        this.maxAds = maxAds
    }

    /**
     * Check the number of ready ads plus loading ads and if the sum is below the target count
     * then load more ads.
     */
    fun ensureAdCount() {
        // Ads still loading count toward maxAds so in-flight requests are not repeated. Relies on
        // each reloadPlacement raising the loading count before the next check.
        while (AATKit.currentlyLoadingNativeAdsOnPlacement(placementId) + adList.size < maxAds) {
            debug("We have ${adList.size} cached for $placementId")
            requestLoadAd()
        }
    }

    fun requestLoadAd() {
        // A new request resets the retry budget that failures use up.
        retryCount = 0
        AATKit.reloadPlacement(placementId)
        adRequestListener.invoke(placementId)
    }


    fun getAd(): NativeAdData? {
        while (adList.size > 0) {
            // Oldest first. Each removal triggers a top-up, so discarded expired or unready ads
            // get replaced too.
            val ad = adList.removeAt(0)
            //After each action check the count
            ensureAdCount()
            if (AATKit.isNativeAdExpired(ad) || !AATKit.isNativeAdReady(ad)) {
                continue
            } else {
                return ad
            }
        }

        return null
    }

    // -- OnNativeAdListener implementation
    override fun onNativeAdLoaded(placementId: Int): Boolean {
        // False means the event belongs to another placement.
        if (placementId == this.placementId) {
            val ad = AATKit.getNativeAd(placementId)
            ad.debug("Network is ${ad.network.name} type is ${ad.adType.name}")
            publishSubject.onNext(ad)
            adList += ad
            return true
        }
        return false
    }

    override fun onNativeAdFailed(placementId: Int): Boolean {
        if (placementId == this.placementId) {
            debug("Retries $retryCount")
            // Up to MAX_RETRIES reloads, for 6 attempts in all. Returns true even after giving up,
            // since the placement matched.
            if (retryCount < MAX_RETRIES) {
                AATKit.reloadPlacement(placementId)
                retryCount++
            }
            return true
        }
        return false
    }

    companion object {

        val MAX_RETRIES = 5
        val MAX_ADS = 5
    }

}
