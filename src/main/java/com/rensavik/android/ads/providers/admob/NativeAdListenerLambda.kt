/*
 * Receives native ads loaded through a placement's AdLoader. It adds the load duration in seconds
 * when a start time was recorded for the tag, then reports success with the ad wrapped as
 * AdmobNativeAd. This is the only path by which native placements report success, because
 * AdMobProvider.onAdLoaded skips AdLoader placements.
 */
package com.rensavik.android.ads.providers.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.analytics.being

class NativeAdListenerLambda(
    private val adMobProvider: AdMobProvider,
    private val placementReference: String
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        adMobProvider.apply {
            placementLoadStartTime[placementReference]?.let {
                val duration = (System.currentTimeMillis() - it) / 1000.0
                AdProvider.addEventArgument(
                    placementReference, "${provider}_duration" being duration
                )
            }

            adLoadSuccess(
                placementReference,
                AdMobProvider.AdmobNativeAd(nativeAd, placementReference)
            )
        }
    }
}
