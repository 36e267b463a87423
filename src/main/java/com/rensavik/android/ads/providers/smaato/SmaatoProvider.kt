/*
 * Adapts the Smaato SDK to the app's BaseProvider contract, keeping one ad object per placement
 * reference in adLoaderMap. createPlacement builds a BannerView for banner and MREC placements or
 * an InterstitialAdPlaceholder for interstitials. It wires SDK listener events to the base class
 * callbacks adLoadSuccess, adLoadFailed, adShown, fullscreenAdOpened and fullscreenAdClosed. Later
 * calls read that same map: getPlacementView returns the stored banner, loadInterstitialAd reports
 * whether an entry exists, and showFullscreenPlacement shows a loaded interstitial once. setup
 * hands SDK initialisation to SmaatoSdkController.
 */
package com.rensavik.android.ads.providers.smaato

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.NonNull
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.PlacementType
import com.smaato.sdk.banner.widget.BannerError
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.InterstitialAd
import com.smaato.sdk.interstitial.InterstitialError
import com.smaato.sdk.interstitial.InterstitialRequestError

class SmaatoProvider : BaseProvider() {

    /**
     * MRec wrapper tagged with this provider's name; getMRecAdForProvider returns a new one on
     * each call.
     */
    class SmaatoMRecAd : MRecAd(PROVIDER)
    /**
     * Holds the interstitial state for one placement: the SDK ad once it has loaded, and a flag
     * saying whether it can still be shown. isAvailable is set true only in createPlacement's
     * onAdLoaded and cleared in showFullscreenPlacement.
     */
    class InterstitialAdPlaceholder(val context: Context, adUnitId: String) {
        var interstitialAd:InterstitialAd? = null
        var isAvailable = false
        /**
         * The default listener ignores every event; createPlacement replaces it with one that
         * reports events under its placement reference.
         */
        var interstitialAdLoadCallback = object : EventListener {
            override fun onAdLoaded(@NonNull interstitial: InterstitialAd) {
            }

            override fun onAdFailedToLoad(@NonNull error: InterstitialRequestError) {
            }

            override fun onAdImpression(@NonNull interstitialAd: InterstitialAd) {
            }

            override fun onAdOpened(@NonNull interstitialAd: InterstitialAd) {
            }

            override fun onAdError(@NonNull interstitialAd: InterstitialAd, @NonNull error: InterstitialError) {
            }

            override fun onAdClosed(@NonNull interstitialAd: InterstitialAd) {}
            override fun onAdTTLExpired(interstitialAd: InterstitialAd) {}
            override fun onAdClicked(interstitialAd: InterstitialAd) {}
        }

    }
    override fun setup(application: Application) {
        SmaatoSdkController.init(application)
    }

    /**
     * Returns true when the map holds a placement for this reference after the call. A null
     * context or an unsupported type leaves placement null, and any earlier entry for the
     * reference is then kept unchanged.
     */
    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {
        var placement:Any? = null
        when(placementType) {
            PlacementType.BANNER, PlacementType.MREC -> {
                if(context != null) {
                    // The same BannerView setup and listener serve both banner and MREC
                    // placements, so both are later fetched as BannerView.
                    val bannerView = BannerView(context)
                    bannerView.setEventListener(object : BannerView.EventListener {
                        override fun onAdLoaded(bannerView: BannerView) {
                            // Each banner event is reported under the placement reference captured
                            // when this listener was created.
                            adLoadSuccess(placementReference, null)
                        }

                        override fun onAdFailedToLoad(bannerView: BannerView, bannerError: BannerError) {
                            adLoadFailed(placementReference, bannerError.toString())
                        }

                        override fun onAdImpression(bannerView: BannerView) {
                            adShown(placementReference)
                        }
                        override fun onAdClicked(bannerView: BannerView) {
                            super.onAdClicked(bannerView)
                        }
                        override fun onAdTTLExpired(bannerView: BannerView) {
                            super.onAdTTLExpired(bannerView)
                        }
                    })
                    placement = bannerView
                }
            }
            PlacementType.INTERSTITIAL -> {
                if(context != null) {
                    val ad = InterstitialAdPlaceholder(context, getAdUnitId(placementReference))
                    ad.interstitialAdLoadCallback = object : EventListener {
                        override fun onAdLoaded(@NonNull interstitial: InterstitialAd) {
                            // The placeholder is looked up again through the map rather than
                            // captured. If the entry for this reference has since been replaced by
                            // an object that is not an InterstitialAdPlaceholder, the load is
                            // reported as failed.
                            val ph = adLoaderMap[placementReference] as? InterstitialAdPlaceholder
                            if (ph != null) {
                                ph.interstitialAd = interstitial
                                // Storing the ad together with the flag lets
                                // showFullscreenPlacement show this ad once.
                                ph.isAvailable = true
                                adLoadSuccess(placementReference, null)
                            } else {
                                adLoadFailed(placementReference, "No ad found")
                            }
                        }

                        override fun onAdFailedToLoad(@NonNull error: InterstitialRequestError) {
                            adLoadFailed(placementReference, error.toString())
                        }

                        override fun onAdImpression(@NonNull interstitialAd: InterstitialAd) {
                            adShown(placementReference)
                        }

                        override fun onAdOpened(@NonNull interstitialAd: InterstitialAd) {
                            fullscreenAdOpened(placementReference)
                        }

                        override fun onAdError(@NonNull interstitialAd: InterstitialAd, @NonNull error: InterstitialError) {
                        }
                        // this method is an error callback that will be fired when ad expires
                        override fun onAdTTLExpired(interstitialAd: InterstitialAd) {}

                        override fun onAdClosed(@NonNull interstitialAd: InterstitialAd) {
                            fullscreenAdClosed(placementReference)
                        }

                        override fun onAdClicked(interstitialAd: InterstitialAd) {
                            // This callback will be fired when user taps InterstitialAd
                        }

                    }
                    placement = ad
                }
            }
            else -> Crashlytics.log(
                TAG,
                "Failed to create ad placement $placementReference: Invalid format"
            )

        }
        // When placement is null, the elvis returns early without touching the map, and the result
        // depends only on an earlier entry. For example, a call with a null context after a
        // successful call for "hpb" still returns true.
        adLoaderMap[placementReference] = placement ?: return adLoaderMap[placementReference] != null
        return true
    }

    companion object {
        const val PROVIDER = "smaato"
        const val TAG = "HornetApp"

    }

    override fun getProvider(): String {
        return PROVIDER
    }

    /**
     * Looks up this provider's bidder for the tag in the remote display config. A missing config
     * or bidder yields the ad unit ID "0".
     */
    override fun getAdUnitId(placementTag: String): String {
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig
            ?.getBidder(placementTag, "hornet-bidder", getProvider())
            ?.id ?: "0"
    }

    override fun getPlacementView(placementTag: String): View? {
        // Only these three tags map to banner views. For them, a missing entry or an entry of
        // another type returns null without logging.
        return when(placementTag) {
            "hpb","htb","hmrec" -> {
                return adLoaderMap[placementTag] as? BannerView ?: return null
            }
            else -> {
                Crashlytics.log(TAG, "Failed to get placement $placementTag for provider ${getProvider()}: placement does not exists")
                return null
            }
        }
    }

    override fun getMRecAdForProvider(): MRecAd {
        return SmaatoMRecAd()
    }

    override fun addPersonalTargetingParameter(pair: Pair<String, List<String>>) {
        TODO("Not yet implemented")
    }

    override fun addContextualTargetingParameter(pair: Pair<String, List<String>>) {
        TODO("Not yet implemented")
    }

    /**
     * Only checks that createPlacement stored something for the tag. No SDK request is made here,
     * so true means the placement exists, not that an ad has loaded.
     */
    override suspend fun loadInterstitialAd(placementTag: String):Any? {
        val placement = adLoaderMap[placementTag]
        if (placement != null) {
            return true
        }
        return false
    }

    override suspend fun loadBannerAd(placementTag: String):Any? {
        return false
    }

    override suspend fun loadMRecAd(placementTag: String):Any? {
        return false
    }

    override fun showFullscreenPlacement(activity: Activity, placementTag: String):Boolean {
        // Shows the ad only when the placeholder's flag is set. Clearing the flag afterwards makes
        // a second call return false until onAdLoaded sets it again.
        val ph = adLoaderMap[placementTag] as? InterstitialAdPlaceholder
        if (ph != null) {
            if (ph.isAvailable) {
                ph.interstitialAd?.showAd(activity)
                ph.isAvailable = false
                return true
            }
        }
        return false
    }

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {
    }
}
