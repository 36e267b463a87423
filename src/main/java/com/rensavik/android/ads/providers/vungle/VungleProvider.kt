/*
 * Connects the app's ad layer to the Vungle SDK. setup initialises the SDK. createPlacement builds
 * one SDK ad object per placement reference, attaches a listener and stores the pair in
 * adLoaderMap. getPlacementView and showFullscreenPlacement read ads back from that map, so they
 * find nothing for a reference that createPlacement has not yet stored. The listener passes the
 * SDK's load, impression and fullscreen open and close events on to the BaseProvider callbacks
 * under the same reference.
 */
package com.rensavik.android.ads.providers.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.ads.providers.OpenRtbAdProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.ads.PlacementType
import com.vungle.ads.AdConfig
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.InitializationListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

/**
 * Provider for Vungle, bidding over OpenRTB: VungleBidder sends the SDK's bidding token to the
 * OpenRTB endpoint and loads the winning markup into the placement's ad, which reports back here.
 */
class VungleProvider : BaseProvider(), OpenRtbAdProvider {

    /**
     * The OpenRTB host, with separate paths under it for production bids and test bids.
     */
    override val baseUrl: String = "https://YOUR_VUNGLE_OPENRTB_HOST/"
    override val prodEndPoint: String = "openrtb/bid"
    override val testEndPoint: String = "openrtb/test/bid"

    override fun getProvider(): String = provider

    override fun setup(application: Application) {
        // An SDK that is already initialised is left alone, so repeated setup calls do no further
        // work.
        if (!VungleAds.isInitialized()) {
            VungleAds.init(application, APP_ID, object : InitializationListener {
                // Success needs no action, and a failure is only logged, so setup returns normally
                // in both cases.
                override fun onSuccess() {}

                override fun onError(vungleError: VungleError) {
                    Crashlytics.log("HornetApp", "Vungle initialisation failed: ${vungleError.errorMessage}")
                }
            })
        }
    }

    /**
     * A later pair with the same key replaces the earlier values: ("age", ["30"]) followed by
     * ("age", ["31"]) leaves ["31"].
     */
    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        personalTargetingInfo[parameter.first] = parameter.second
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo[parameter.first] = parameter.second
    }

    /**
     * Builds the placement's interstitial or banner. A reference that already has one keeps it.
     */
    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {
        // An existing reference returns true without building anything, and the placementType
        // argument is ignored in that case.
        if (adLoaderMap.containsKey(placementReference)) return true
        // Without a context no ad can be built, so nothing is stored and the result is false.
        if (context == null) return false
        val placementId = getAdUnitId(placementReference)
        val listener = createListener(placementReference)
        val ad: BaseAd = when (placementType) {
            PlacementType.INTERSTITIAL -> InterstitialAd(context, placementId, AdConfig())
            // The banner size comes from the provider-wide size for BANNER, not from this context:
            // TABLET_BANNER gives a leaderboard, and any other size gives a standard banner.
            PlacementType.BANNER -> BannerAd(
                context, placementId,
                if (getPlacementSizeForPlacementType(PlacementType.BANNER) == PlacementSize.TABLET_BANNER) BannerAdSize.BANNER_LEADERBOARD
                else BannerAdSize.BANNER
            )
            PlacementType.MREC -> BannerAd(context, placementId, BannerAdSize.VUNGLE_MREC)
            else -> {
                // Nothing is stored for other types, so a later call with the same reference tries
                // again.
                Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: Invalid format")
                return false
            }
        }
        // The listener is attached before the ad is stored, so every event from the stored ad
        // reaches the callbacks below.
        ad.adListener = listener
        adLoaderMap[placementReference] = ad
        return true
    }

    private fun createListener(placementReference: String) = object : BaseAdListener {
        override fun onAdLoaded(baseAd: BaseAd) {
            adLoadSuccess(placementReference, null)
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            // An error with no message is reported as "no_fill".
            adLoadFailed(placementReference, adError.errorMessage ?: "no_fill")
        }

        // Play failures, clicks and leaving the app are not reported.
        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {}

        override fun onAdStart(baseAd: BaseAd) {
            // Banners and MREC ads share this listener, but only interstitials report fullscreen
            // open and close.
            if (baseAd is InterstitialAd) fullscreenAdOpened(placementReference)
        }

        override fun onAdImpression(baseAd: BaseAd) {
            adShown(placementReference)
        }

        override fun onAdEnd(baseAd: BaseAd) {
            if (baseAd is InterstitialAd) fullscreenAdClosed(placementReference)
        }

        override fun onAdClicked(baseAd: BaseAd) {}

        override fun onAdLeftApplication(baseAd: BaseAd) {}
    }

    /**
     * Both BANNER and MREC placements are BannerAd objects, so both return a view; an interstitial
     * or an unknown tag returns null.
     */
    override fun getPlacementView(placementTag: String): View? =
        (adLoaderMap[placementTag] as? BannerAd)?.getBannerView()

    override fun getMRecAdForProvider(): MRecAd = VungleMRecAd()

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        // Returns false when there is no interstitial under the tag or it cannot play yet; true
        // means play was started.
        val ad = adLoaderMap[placementTag] as? InterstitialAd ?: return false
        if (!ad.canPlayAd()) return false
        ad.play(activity)
        return true
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {}

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {}

    /**
     * The MREC is tagged with this provider's name.
     */
    class VungleMRecAd : MRecAd(provider)

    companion object {
        /**
         * Java callers read this as a static field on VungleProvider.
         */
        @JvmField
        val provider = "vungle"
        private const val APP_ID = "YOUR_VUNGLE_APP_ID"
    }
}
