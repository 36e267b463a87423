/*
 * Loads Pangle banner and interstitial ads for one ad unit and reports each load, failure, show
 * and close to an optional callback under the controller's tag. A loaded banner is held in
 * bannerAd until the next successful load replaces it. An interstitial is stored in interstitialAd
 * by PangleInterstitialLoadListener, and showInterstitial uses it up. The companion function
 * chains loading and showing for a one-off unit.
 */
package com.rensavik.android.ads.providers.pangle

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.AdControllerCallBack

class PangleController(
    val tag: String,
    var adUnitId: String,
    val isMrec: Boolean = false,
    val isInterstitial: Boolean = false
) {

    /**
     * When null, every event is dropped without notice.
     */
    var adControllerCallBack: AdControllerCallBack? = null

    var bannerAd: PAGBannerAd? = null
    var interstitialAd: PAGInterstitialAd? = null

    fun loadBanner() {
        // MREC units get the 300x250 size and all others get 320x50.
        val bannerSize = if (isMrec) PAGBannerSize.BANNER_W_300_H_250 else PAGBannerSize.BANNER_W_320_H_50
        val request = PAGBannerRequest(bannerSize)

        PAGBannerAd.loadAd(adUnitId, request, object : PAGBannerAdLoadListener {
            override fun onAdLoaded(ad: PAGBannerAd?) {
                // Destroys the previous banner before replacing it, unless the SDK hands back that
                // same instance.
                if (bannerAd !== ad) bannerAd?.destroy()
                bannerAd = ad
                adControllerCallBack?.onAdLoaded(tag)
            }

            // A failed load keeps any banner already held.
            override fun onError(code: Int, message: String) {
                adControllerCallBack?.onAdFailed(tag)
            }
        })
    }

    /**
     * The loaded interstitial is kept in interstitialAd; the load listener reports to the callback.
     */
    fun loadInterstitial() {
        // No follow-up action is passed, so a successful load only stores and reports the ad.
        PAGInterstitialAd.loadAd(adUnitId, PAGInterstitialRequest(), PangleInterstitialLoadListener(this, null))
    }

    fun showInterstitial(): Boolean {
        // Returns false with no effect if no interstitial has loaded or the loaded one was already
        // shown.
        if (interstitialAd != null) {
            interstitialAd?.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
                override fun onAdShowed() {
                    adControllerCallBack?.onFullscreenAdOpened(tag)
                }

                override fun onAdClicked() {}

                override fun onAdDismissed() {
                    adControllerCallBack?.onFullscreenAdClosed(tag)
                }
            })
            interstitialAd?.show(HornetApplication.currentActivity)
            // Each loaded interstitial is shown at most once, and another load is needed first.
            interstitialAd = null
            // Reported as soon as show is requested, without waiting for onAdShowed.
            adControllerCallBack?.onAdImpression(tag)
            return true
        }
        return false
    }

    companion object {
        /**
         * Loads an interstitial of the unit and shows it as soon as it has loaded.
         */
        fun showInterstitial(unitId: String) {
            // The unit id also serves as the tag, and no callback is attached.
            val controller = PangleController(unitId, unitId, isInterstitial = true)
            // On error nothing is shown.
            PAGInterstitialAd.loadAd(
                unitId,
                PAGInterstitialRequest(),
                PangleInterstitialLoadListener(controller) { controller.showInterstitial() }
            )
        }
    }
}
