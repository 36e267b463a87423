/*
 * Adapts the OpenWrap SDK to the app's provider interface, keeping one loader per placement tag in
 * adLoaderMap. setup configures SDK logging and the store URL, and createPlacement must run before
 * the load, show and view methods, which all look the tag up in the map and return false or null
 * when it is absent or of the wrong type. Listeners attached at creation forward SDK events to the
 * base-class callbacks adLoadSuccess, adLoadFailed and adShown, plus fullscreenAdOpened and
 * fullscreenAdClosed for interstitials, so other code learns of PubMatic events through those.
 * Every loader built here uses publisherId and profileId.
 */
package com.rensavik.android.ads.providers.pubmatic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.BaseProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.PlacementType
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import java.net.MalformedURLException
import java.net.URL

class PubmaticProvider: BaseProvider() {

    override fun setup(application: Application) {
        // Enables SDK logging at every level.
        OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)

        val applicationInfo = POBApplicationInfo()

        // A malformed URL only prints a stack trace; the application info is still registered,
        // just without a store URL.
        try {
            val url = URL("https://play.google.com/store/apps/details?id=com.rensavik.android&hl=en")
            applicationInfo.storeURL = url
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        OpenWrapSDK.setApplicationInfo(applicationInfo)
    }

    override suspend fun loadInterstitialAd(placementTag: String): Boolean {
        var result = false

        // Only an interstitial loader starts a request; a missing tag or a banner loader returns
        // false. True means the request was started, not that an ad arrived; the outcome comes
        // later through the listener set in createPlacement.
        when (this.adLoaderMap[placementTag]) {
            is POBInterstitial-> {
                (this.adLoaderMap[placementTag] as POBInterstitial).loadAd()
                result = true
            }
        }

        return result
    }

    override suspend fun loadBannerAd(placementTag: String): Boolean {
        var result = false

        val adLoader = this.adLoaderMap[placementTag]
        // Returns true for any loader stored under the tag, banner or not, and starts no request
        // itself.
        if (adLoader != null) {
            if (adLoader is POBBannerView) {
                // Replaces the listener set in createPlacement with one that reports the same load
                // and impression events for this tag.
                adLoader.listener = object: POBBannerView.POBBannerViewListener() {
                    override fun onAdReceived(pobBannerView: POBBannerView) {
                        super.onAdReceived(pobBannerView)
                        // Load results are forwarded only while the map still holds a banner or
                        // interstitial loader under this tag.
                        val loader = this@PubmaticProvider.adLoaderMap[placementTag]

                        if (loader is POBBannerView || loader is POBInterstitial) {
                            adLoadSuccess(placementTag)
                        }
                    }

                    override fun onAdFailed(pobBannerView: POBBannerView, pobError: POBError) {
                        super.onAdFailed(pobBannerView, pobError)
                        val loader = this@PubmaticProvider.adLoaderMap[placementTag]

                        if (loader is POBBannerView || loader is POBInterstitial) {
                            adLoadFailed(placementTag, pobError.errorMessage)
                        }
                    }

                    override fun onAdImpression(pobBannerView: POBBannerView) {
                        super.onAdImpression(pobBannerView)
                        adShown(placementTag)
                    }
                }
            }

            result = true
        }

        return result
    }

    override fun onActivityResume(activity: PresenterBaseActivity<*>) {}

    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        var result = false

        // Shows only an interstitial whose isReady is true; otherwise returns false and nothing is
        // shown.
        when (this.adLoaderMap[placementTag]) {
            is POBInterstitial-> {
                (this.adLoaderMap[placementTag] as POBInterstitial).let {
                    if (it.isReady) {
                        it.show()
                        result = true
                    }
                }
            }
        }

        return result
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {}

    /**
     * Get the ad unit id of the given placement tag thats running on the production environment
     */
    override fun getProductionAdUnitId(placementTag: String): String? {
        // Reads the bidder entry for this provider under "hornet-bidder" from the remote display
        // config; the result is null when the config, the placement or the bidder entry is
        // missing.
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getBidder(placementTag, "hornet-bidder", provider)?.id
    }

    override fun getPlacementView(placementTag: String): View? {
        // Only the three listed tags can yield a view, and only when their loader is a banner
        // view; an interstitial under one of them gives null silently, while any other tag is
        // logged to Crashlytics before returning null.
        return when (placementTag) {
            "htb", "hpb", "hmrec" -> {
                when (this.adLoaderMap[placementTag]) {
                    is POBBannerView -> {
                        this.adLoaderMap[placementTag] as POBBannerView
                    }
                    else -> null
                }
            }
            else -> {
                Crashlytics.log("HornetApp", "Failed to get placement $placementTag for provider $provider: placement does not exists")
                null
            }
        }
    }

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        TODO("Not yet implemented")
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        TODO("Not yet implemented")
    }

    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {
        // Stays null when the context is null or the type is unsupported, in which case the map is
        // left untouched.
        var loader = null as Any?

        when(placementType) {
            PlacementType.INTERSTITIAL-> {
                if (context != null) {
                    val unitId = getAdUnitId(placementReference)

                    // The listener is attached before the loader is stored at the end of this
                    // method, and its callbacks read the map at event time rather than capturing
                    // this loader.
                    loader = POBInterstitial(context, this.publisherId, this.profileId, unitId).also {
                        it.setListener(object : POBInterstitial.POBInterstitialListener() {
                            override fun onAdReceived(interstitial: POBInterstitial) {
                                super.onAdReceived(interstitial)
                                val adLoader = this@PubmaticProvider.adLoaderMap[placementReference]

                                // Success is reported only when a known loader type is stored
                                // under the tag, while a load failure is forwarded without that
                                // check.
                                if (adLoader is POBBannerView || adLoader is POBInterstitial) {
                                    adLoadSuccess(placementReference)
                                }
                            }

                            override fun onAdFailedToLoad(interstitial: POBInterstitial, error: POBError) {
                                super.onAdFailedToLoad(interstitial, error)
                                adLoadFailed(placementReference, error.errorMessage)
                            }

                            override fun onAdImpression(ad: POBInterstitial) {
                                super.onAdImpression(ad)
                                adShown(placementReference)
                            }

                            // Open and close events are wired only here, since interstitials are
                            // the only placements showFullscreenPlacement can show.
                            override fun onAdOpened(interstitial: POBInterstitial) {
                                super.onAdOpened(interstitial)
                                fullscreenAdOpened(placementReference)
                            }

                            override fun onAdClosed(interstitial: POBInterstitial) {
                                super.onAdClosed(interstitial)
                                fullscreenAdClosed(placementReference)
                            }
                        })
                    }
                }
            }
            PlacementType.BANNER-> {
                if (context != null) {
                    val unitId = getAdUnitId(placementReference)
                    // Chooses the banner size by device: PHONE_BANNER gives 320x50, TABLET_BANNER
                    // gives 728x90, and any other size falls back to 320x50.
                    val bannerSize = when (getPlacementSizeForPlacementType(PlacementType.BANNER)) {
                        AdProvider.PlacementSize.PHONE_BANNER -> POBAdSize.BANNER_SIZE_320x50
                        AdProvider.PlacementSize.TABLET_BANNER -> POBAdSize.BANNER_SIZE_728x90
                        else -> POBAdSize.BANNER_SIZE_320x50
                    }

                    loader = POBBannerView(context, this.publisherId, this.profileId, unitId, arrayOf(bannerSize)).also {
                        it.listener = object: POBBannerView.POBBannerViewListener() {
                            override fun onAdReceived(pobBannerView: POBBannerView) {
                                super.onAdReceived(pobBannerView)
                                val adLoader = this@PubmaticProvider.adLoaderMap[placementReference]

                                if (adLoader is POBBannerView || adLoader is POBInterstitial) {
                                    adLoadSuccess(placementReference)
                                }
                            }
                            override fun onAdFailed(pobBannerView: POBBannerView, pobError: POBError) {
                                super.onAdFailed(pobBannerView, pobError)
                                val adLoader = this@PubmaticProvider.adLoaderMap[placementReference]

                                if (adLoader is POBBannerView || adLoader is POBInterstitial) {
                                    adLoadFailed(placementReference, pobError.errorMessage)
                                }
                            }

                            override fun onAdImpression(pobBannerView: POBBannerView) {
                                super.onAdImpression(pobBannerView)
                                adShown(placementReference)
                            }
                        }
                    }
                }
            }
            PlacementType.MREC-> {
                if (context != null) {
                    val unitId = getAdUnitId(placementReference)
                    // MREC placements always request the single 300x250 size, whatever the device.
                    loader = POBBannerView(context, this.publisherId, this.profileId, unitId, arrayOf(POBAdSize.BANNER_SIZE_300x250)).also {
                        it.listener = object: POBBannerView.POBBannerViewListener() {
                            override fun onAdReceived(pobBannerView: POBBannerView) {
                                super.onAdReceived(pobBannerView)
                                val adLoader = this@PubmaticProvider.adLoaderMap[placementReference]

                                if (adLoader is POBBannerView || adLoader is POBInterstitial) {
                                    adLoadSuccess(placementReference)
                                }
                            }
                            override fun onAdFailed(pobBannerView: POBBannerView, pobError: POBError) {
                                super.onAdFailed(pobBannerView, pobError)
                                val adLoader = this@PubmaticProvider.adLoaderMap[placementReference]

                                if (adLoader is POBBannerView || adLoader is POBInterstitial) {
                                    adLoadFailed(placementReference, pobError.errorMessage)
                                }
                            }

                            override fun onAdImpression(pobBannerView: POBBannerView) {
                                super.onAdImpression(pobBannerView)
                                adShown(placementReference)
                            }
                        }
                    }
                }
            }
            else-> {
                // Other placement types build no loader; this log entry is the only trace.
                Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: " +
                        "Invalid format")
            }
        }

        // A new loader replaces any earlier one under the same tag, while a null loader leaves an
        // earlier entry in place.
        this.adLoaderMap.apply { loader?.let { this[placementReference] = it } }

        // The result reflects the map, not just this call: if an interstitial was created earlier
        // and this call has a null context, nothing new is built yet true is returned.
        return this.adLoaderMap[placementReference] != null
    }

    override fun getProvider(): String = "pubmatic"

    /**
     * Each call builds a new PubmaticMRecAd.
     */
    override fun getMRecAdForProvider(): MRecAd = PubmaticMRecAd()

    companion object

    /**
     * MRecAd tagged with "pubmatic", the same name getProvider returns.
     */
    class PubmaticMRecAd: MRecAd("pubmatic")

    val publisherId = "YOUR_PUBMATIC_PUBLISHER_ID"
    val profileId = 0
}
