/*
 * Adapts the HyBid SDK to the app's ad provider interface. setup initializes the SDK, and
 * createPlacement builds a banner view, MRec view or interstitial object and stores it in the
 * shared adLoaderMap under its placement reference. getPlacementView and showFullscreenPlacement
 * later read that map, so createPlacement must run for a reference first; until then they return
 * null or false.
 */
package com.rensavik.android.ads.providers.hybid

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.ads.PlacementType
import kotlin.Pair
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidBannerAdView
import net.pubnative.lite.sdk.views.HyBidMRectAdView

/**
 * getProvider returns providerName, which defaults to the same "hybid" value as the companion
 * constant that HybidMrecAd uses.
 */
class HybidProvider(private val providerName: String = "hybid"): BaseProvider() {
    override fun getProvider(): String = providerName


    companion object {
        @JvmField
        val provider = "hybid"
    }

    override fun setup(application: Application) {
        // The SDK is initialized only when HyBidSdkController.shouldInit is true, and the
        // completion callback ignores its result.
        if(HyBidSdkController.shouldInit) {
            HyBid.initialize("YOUR_HYBID_APP_TOKEN", application) {

            }
        }
    }

    override fun createPlacement(
        placementReference: String,
        placementType: PlacementType,
        context: Context?
    ): Boolean {
        // A null context yields null for every placement type, so nothing new is stored for that
        // reference.
        val placementView = when (placementType) {
            PlacementType.BANNER -> {
                if (context != null) {
                    HyBidBannerAdView(context).apply {
                        setAutoShowOnLoad(false)
                        // Phone banners get 320x50 and tablet banners get 728x90. Any other size
                        // also falls back to 320x50.
                        adSize = when (getPlacementSizeForPlacementType(PlacementType.BANNER)) {
                            AdProvider.PlacementSize.PHONE_BANNER -> AdSize.SIZE_320x50
                            AdProvider.PlacementSize.TABLET_BANNER -> AdSize.SIZE_728x90
                            else -> AdSize.SIZE_320x50
                        }
                    }
                } else null
            }
            PlacementType.INTERSTITIAL -> {
                if (context != null) {
                    HyBidInterstitialAd(context, "", null)
                } else null
            }
            PlacementType.MREC -> {
                if (context != null) {
                    HyBidMRectAdView(context).apply {
                        adSize = AdSize.SIZE_300x250
                    }
                } else null
            }
            else -> {
                Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: Invalid format")
                null
            }
        }
        // A failed creation leaves any existing entry in place. So if a banner was created earlier
        // for "top", a later call for "top" with a null context still returns true.
        if (placementView != null) {
            adLoaderMap[placementReference] = placementView
        }

        return adLoaderMap[placementReference] != null
    }

    override fun getPlacementView(placementTag: String): View? {

        // Interstitial entries are not views, so they fall to the else branch and give null, as
        // missing tags do.
        return when (val plac = adLoaderMap[placementTag]) {
            is HyBidBannerAdView -> {
                plac
            }
            is HyBidMRectAdView -> {
                plac
            }
            else -> {
                null
            }
        }
    }

    override suspend fun loadMRecAd(placementReference: String): Any? {
        return true
    }

    override suspend fun loadBannerAd(placementReference: String): Any? {
        return true
    }

    override suspend fun loadInterstitialAd(placementReference: String): Any? {

        return true
    }

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {

        // Returns show()'s own result for an interstitial. A missing tag or any other kind of
        // placement returns false without showing anything.
        return when(val plac = adLoaderMap[placementTag]) {
            is HyBidInterstitialAd -> {
                plac.show()
            }
            else -> {
                false
            }
        }
    }

    override fun setAge(age: Int) {
        // The SDK takes age as a decimal string, so 30 is sent as "30".
        HyBid.setAge(age.toString())
    }

    override fun setGender(gender: String) {
        HyBid.setGender("male")
    }

    class HybidMrecAd: MRecAd(HybidProvider.provider) {

    }

    /**
     * The lifecycle and targeting hooks from here on do nothing for this provider.
     */
    override fun onActivityResume(activity: PresenterBaseActivity<*>) {}

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {}

    override fun addContextualTargetingParameter(pair: Pair<String, List<String>>) {}

    override fun addPersonalTargetingParameter(pair: Pair<String, List<String>>) {}

}
