/*
 * Connects the app's ad abstraction to the Google Mobile Ads publisher SDK for banner,
 * interstitial, native and rewarded-video placements. A placement is first built by
 * createPlacement or createVideoPlacement and stored in adLoaderMap under its reference. The load
 * methods then look the object up, check its SDK type and start a request carrying the current
 * personal and contextual targeting. SDK callbacks reach the internal on* methods through
 * per-placement listeners, which report to the presenter or to adLoadSuccess/adLoadFailed. Native
 * results are wrapped in DFPWrapper, and fullscreen placements can be shown only after they report
 * loaded.
 */
package com.rensavik.android.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.rensavik.commons.ads.PlacementType

/**
 * DFP advertising provider.
 */
object DFPProvider: AdProvider() {

    /**
     * Fixed identifier of this provider.
     */
    override fun getProvider(): String = "dfp"
    /**
     * Placement tag to flag: set to true when a banner, interstitial or video load request is
     * refused for an existing placement, and to false by stopBannerLoading.
     */
    private val autoLoadingMap = HashMap<String, Boolean>()
    /**
     * Wall-clock millis of the last successful load of the "hpb" or "htb" placement, set in
     * onAdLoaded; stays 0 until such a load happens.
     */
    private var bannerPlacementLoadedAt: Long = 0

    /**
     * These lifecycle hooks do nothing for this provider.
     */
    override fun setup(application: Application) {
    }

    override fun onActivityResume(activity: Activity) {
    }

    override fun onActivityPause(activity: Activity) {
    }

    /**
     * Only records the flag; a request already in flight on the banner view is not cancelled here.
     */
    override fun stopBannerLoading(placementTag: String) {
        autoLoadingMap.set(placementTag, false)
    }

    override fun getBannerLoadTime() : Long {
        return bannerPlacementLoadedAt
    }

    /**
     * Rejects a reference that already has an entry, so an existing object is never replaced. Any
     * type other than the three handled yields null and returns false with the map unchanged. The
     * context argument is not read; objects are built from the base class's application.
     */
    override fun createPlacement(placementReference: String,
                                 placementType: PlacementType, context: Context?): Boolean {
        if (adLoaderMap.containsKey(placementReference)) {
           Crashlytics.log(5, "HornetApp", "Failed to create ad placement $placementReference: placement already exists")
            return false
        } else {
            val placement = when (placementType) {
                PlacementType.NATIVE -> createNativePlacement(placementReference)
                PlacementType.INTERSTITIAL -> createInterstitialPlacement(placementReference)
                PlacementType.BANNER -> createBannerPlacement(placementReference)
                else -> {
                    Crashlytics.log(5, "HornetApp", "Failed to create ad placement $placementReference: " + "Invalid format")
                    null
                }
            }

            // Only a built object is stored, so an entry in adLoaderMap always holds an SDK
            // object.
            if (placement != null) {
                adLoaderMap.set(placementReference, placement)
                return true
            } else {
                return false
            }
        }

    }

    /**
     * Obtains the SDK's rewarded-video object for the context and binds a listener to the
     * reference. Unlike createPlacement, it does not check for an existing entry, so a second call
     * replaces what is stored.
     */
    override fun createVideoPlacement(placementReference: String, context: Context): Boolean {
    	val rewardedAd = MobileAds.getRewardedVideoAdInstance(context)
	    if (rewardedAd != null) {
		    // Only reward, load failure and load success are forwarded; open and close of a video
		    // are not passed on to the presenter.
		    val listener = object : RewardedVideoAdListener {
			    override fun onRewarded(reward: RewardItem) {
				   onAdIncentiveEarned(placementReference)
			    }

			    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
				    onAdFailedToLoad(placementReference, errorCode)
			    }

			    override fun onRewardedVideoAdLoaded() {
				    onAdLoaded(placementReference)
			    }

			    override fun onRewardedVideoAdClosed() { }
			    override fun onRewardedVideoAdLeftApplication() { }
			    override fun onRewardedVideoAdOpened() { }
			    override fun onRewardedVideoCompleted() { }
			    override fun onRewardedVideoStarted() { }
		    }

		    rewardedAd.setRewardedVideoAdListener(listener)
		    adLoaderMap.set(placementReference, rewardedAd)
		    return true
	    }

	    return false
    }

    /**
     * The size comes from getPlacementSizeForPlacementType: TABLET_BANNER gives the 728x90
     * LEADERBOARD, and PHONE_BANNER or any other value gives the 320x50 BANNER. The view is only
     * configured here; loadBannerAd starts the request.
     */
    private fun createBannerPlacement(placementReference: String) : PublisherAdView {
        val adView = PublisherAdView(application)
        // getPlacementTag turns the placement reference into the ad unit id sent to the SDK.
        adView.adUnitId = getPlacementTag(placementReference)
        val placementSize = getPlacementSizeForPlacementType(PlacementType.BANNER)
        val size = when (placementSize) {
            AdProvider.PlacementSize.PHONE_BANNER -> AdSize.BANNER
            AdProvider.PlacementSize.TABLET_BANNER -> AdSize.LEADERBOARD
            else -> AdSize.BANNER
        }

        adView.setAdSizes(size)
        adView.adListener = createAdListenerForPlacement(placementReference)
        return adView
    }

    /**
     * Built but not loaded; loadInterstitialAd starts loading and showFullscreenPlacement shows it
     * once loaded.
     */
    private fun createInterstitialPlacement(placementReference: String) : PublisherInterstitialAd {
        val interstitialAd = PublisherInterstitialAd(application)
        interstitialAd.adUnitId = getPlacementTag(placementReference)
        interstitialAd.adListener = createAdListenerForPlacement(placementReference)
        return interstitialAd
    }

    private fun createNativePlacement(placementReference: String): AdLoader {
        // The !! throws if the base class's application has not been set before a native placement
        // is created.
        val builder = AdLoader.Builder(application!!.applicationContext, getPlacementTag(placementReference))
        // App-install and content ads both go to onNativeAdLoaded with their data; failures arrive
        // through the shared listener. Image URLs are requested, which DFPWrapper.image reads.
        val adLoader = builder.forAppInstallAd { ad ->
            if (ad != null) this.onNativeAdLoaded(placementReference, ad)
        }.forContentAd { ad ->
            if (ad != null) this.onNativeAdLoaded(placementReference, ad)
        }.withAdListener(
            createAdListenerForPlacement(placementReference)
        ).withNativeAdOptions(
            NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).build()
        ).build()

        return adLoader
    }

    /**
     * The returned listener captures the tag. Inside it, each one-argument call resolves to the
     * same-named method on DFPProvider, not to the zero-argument listener override.
     */
    private fun createAdListenerForPlacement(placementTag: String) : AdListener {
        return object : AdListener() {
            override fun onAdClosed() {
                onAdClosed(placementTag)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                onAdFailedToLoad(placementTag, errorCode)
            }

            override fun onAdLeftApplication() {
                onAdLeftApplication(placementTag)
            }

            override fun onAdOpened() {
                onAdOpened(placementTag)
            }

            override fun onAdLoaded() {
                onAdLoaded(placementTag)
            }

            override fun onAdClicked() {
                onAdClicked(placementTag)
            }

            override fun onAdImpression() {
                onAdImpression(placementTag)
            }
        }
    }

    /**
     * A missing placement is only logged. The safe cast returns null for a missing entry and for
     * any non-banner entry, so only banner placements have a view.
     */
    override fun getPlacementView(placementTag: String) : View? {
        if (!adLoaderMap.containsKey(placementTag)) {
            Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: placement does not exists")
        }
        return adLoaderMap[placementTag] as? PublisherAdView
    }

    internal fun onAdImpression(placementTag: String) {
    }

    internal fun onAdClicked(placementTag: String) {}

    internal fun onAdLeftApplication(placementTag: String) {
    }

    /**
     * A closed ad lets the presenter resume; nothing happens while presenter is null.
     */
    internal fun onAdClosed(placementTag: String) {
        presenter?.resumedForAd(placementTag, provider)
    }

    /**
     * An opened ad pauses the presenter, paired with resumedForAd in onAdClosed.
     */
    internal fun onAdOpened(placementTag: String) {
        presenter?.pausedForAd(placementTag, provider)
    }

    internal fun onAdLoaded(placementTag: String) {
        // Native placements are skipped here because their success is reported by onNativeAdLoaded
        // together with the ad data. Without this check, adLoadSuccess would also be called with
        // null for them.
        if (adLoaderMap[placementTag] !is AdLoader) {
            // Only these two tags update the banner timestamp; the other loaded placements skip
            // it.
            if ((placementTag == "hpb") || (placementTag == "htb")) {
                bannerPlacementLoadedAt = System.currentTimeMillis()
            }
            adLoadSuccess(placementTag, null)
        }
    }

    internal fun onAdIncentiveEarned(placementTag: String) {
	    presenter?.adIncentiveEarned(placementTag, provider)
    }

    /**
     * The SDK error code is not passed on; adLoadFailed receives only the tag.
     */
    internal fun onAdFailedToLoad(placementTag: String, errorCode : Int) {
        adLoadFailed(placementTag)
    }

    /**
     * The wrapped ad is handed to adLoadSuccess as the loaded native data.
     */
    internal fun onNativeAdLoaded(placementTag: String, adData: NativeAd) {
        adLoadSuccess(placementTag, DFPWrapper(adData))
    }

    override fun hasAdForPlacement(placementTag: String): Boolean {
        return true
    }

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        // Stored under the pair's first element; the list becomes that key's targeting values.
        personalTargetingInfo.set(parameter.first, parameter.second)
    }

    override fun removePersonalTargetingParameter(parameter: String) {
        personalTargetingInfo.remove(parameter)
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo.set(parameter.first, parameter.second)
    }

    override fun removeContextualTargetingParameter(parameter: String) {
        contextualTargetingInfo.remove(parameter)
    }

    /**
     * A new request is built on every load, so targeting changes apply from the next load onward.
     * Personal entries are added before contextual ones, and empty maps give an untargeted
     * request.
     */
    private fun createCustomTargetedAdRequest(): PublisherAdRequest {
        val requestBuilder = PublisherAdRequest.Builder()
        for ((key, value) in personalTargetingInfo.entries) {
            requestBuilder.addCustomTargeting(key, value)
        }

        for ((key, value) in contextualTargetingInfo.entries) {
            requestBuilder.addCustomTargeting(key, value)
        }

        return requestBuilder.build()
    }

    /**
     * Returns true once the request is started, not when an ad arrives. The outcome comes later
     * through onNativeAdLoaded or onAdFailedToLoad. A missing entry and a non-native entry both
     * give false.
     */
    override suspend fun loadNativeAd(placementTag: String): Boolean {
        val adLoader = adLoaderMap[placementTag]

        if (adLoader is AdLoader) {
            adLoader.loadAd(createCustomTargetedAdRequest())
            return true
        } else {
            Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: placement does not exists")
            return false
        }
    }

    override fun loadVideoAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val adLoader = adLoaderMap[placementTag]
            if (adLoader is RewardedVideoAd) {
                val videoAd = adLoader
                // The rewarded-video object is not tied to an ad unit when it is created, so the
                // unit id is passed on each load.
                videoAd.loadAd(getPlacementTag(placementTag), createCustomTargetedAdRequest())
                return true
            } else {
                Crashlytics.log(5, "HornetApp", "Failed to load video ad placement $placementTag for provider $provider: incompatible ad type")
                autoLoadingMap.set(placementTag, true)
            }
        } else {
            Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: placement does not exists")
        }
        return false
    }

    /**
     * A request is started only when the view is idle, so loads never overlap on one view.
     * Example: a second call while the first request is pending logs, sets the auto-loading flag
     * and returns false. An unknown tag returns false without setting the flag.
     */
    override fun loadBannerAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val adView = adLoaderMap[placementTag]
            if (adView is PublisherAdView) {
                if (!adView.isLoading) {
                    adView.loadAd(createCustomTargetedAdRequest())
                    return true
                } else {
                    Crashlytics.log(5, "HornetApp", "Placement $placementTag for provider $provider is already loading")
                }
            } else {
                Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: incompatible ad type")
            }
            // Reached for both refusal cases, a load already in progress or the wrong object type.
            autoLoadingMap.set(placementTag, true)
        } else {
            Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: placement does not exists")
        }
        return false
    }

    /**
     * Follows the same rules as loadBannerAd: start only when idle, flag the tag on refusal, and
     * return true only when a request was started.
     */
    override fun loadInterstitialAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val interstitialAd = adLoaderMap[placementTag]
            if (interstitialAd is PublisherInterstitialAd) {
                if (!interstitialAd.isLoading) {
                    interstitialAd.loadAd(createCustomTargetedAdRequest())
                    return true
                } else {
                    Crashlytics.log(5, "HornetApp", "Placement $placementTag for provider $provider is already loading")
                }
            } else {
                Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: incompatible ad type")
            }
            autoLoadingMap.set(placementTag, true)
        } else {
            Crashlytics.log(5, "HornetApp", "Failed to load ad placement $placementTag for provider $provider: placement does not exists")
        }

        return false
    }

    /**
     * True means show() was called. False covers an ad not yet loaded, a missing tag, and banner
     * or native entries, which cannot be shown fullscreen.
     */
    override fun showFullscreenPlacement(placementTag: String): Boolean {
        val fullscreenPlacement = adLoaderMap[placementTag]
	    return when (fullscreenPlacement) {
	    	is PublisherInterstitialAd -> {
			    if (fullscreenPlacement.isLoaded) {
				    fullscreenPlacement.show()
				    true
			    } else {
				    false
			    }
		    }

		    is RewardedVideoAd -> {
		    	if (fullscreenPlacement.isLoaded) {
		    		fullscreenPlacement.show()
				    true
			    } else {
				    false
			    }
		    }

		    else -> {
		    	false
		    }
	    }
    }

    /**
     * Each tag holds one AdLoader, so the count is 1 while it loads and otherwise 0. It is also 0
     * for a missing tag or any other object type.
     */
    override fun getCurrentlyLoadingNativeAds(placementTag: String): Int {
        val adLoader = adLoaderMap[placementTag]
        return if (adLoader != null && adLoader is AdLoader) {
            if (adLoader.isLoading) 1 else 0
        } else 0
    }

    /**
     * Known short tags map to fixed debug ad unit strings; any other value is returned unchanged,
     * so a full unit id passed in is used as is.
     */
    override fun getDebugPlacementTag(placementTag: String): String? {
        return when (placementTag) {
            "hpb" -> "/NETWORK_CODE/HPB_DEBUG"
            "hai" -> "/NETWORK_CODE/HAI_DEBUG"
            "hrv" -> "HRV Android_DEBUG"
            "htb" -> "/NETWORK_CODE/HTB_DEBUG"
            "hti" -> "/NETWORK_CODE/HTI_DEBUG"
            "hnf" -> "/NETWORK_CODE/HNF_DEBUG"
            "hng" -> "/NETWORK_CODE/HNG_DEBUG"
            "hnp" -> "/NETWORK_CODE/HNP_DEBUG"
            "hns" -> "/NETWORK_CODE/HNS_DEBUG"
            "hnt" -> "/NETWORK_CODE/HNT_DEBUG"
            "hpi" -> "/NETWORK_CODE/HPI_DEBUG"
            else -> placementTag
        }
    }

    /**
     * Production counterpart of getDebugPlacementTag, with the same pass-through for unknown tags.
     */
    override fun getProductionPlacementTag(placementTag: String): String? {
        return when (placementTag) {
            "hpb" -> "/NETWORK_CODE/hpb"
            "hai" -> "/NETWORK_CODE/HAI"
            "hrv" -> "HRV Android_DEBUG"
            "htb" -> "/NETWORK_CODE/htb"
            "hti" -> "/NETWORK_CODE/hti"
            "hnf" -> "/NETWORK_CODE/hnf"
            "hng" -> "/NETWORK_CODE/hng"
            "hnp" -> "/NETWORK_CODE/HNP"
            "hns" -> "/NETWORK_CODE/hns"
            "hnt" -> "/NETWORK_CODE/HNT"
            "hpi" -> "/NETWORK_CODE/hpi"
            else -> placementTag
        }
    }

    /**
     * Exposes an SDK native ad through the app's NativeAd type. Every field is computed once, at
     * construction, from the content or app-install subtype. Any other subtype gets null texts and
     * the OTHER ad type. Equality follows the wrapped SDK object.
     */
    data class DFPWrapper(private val nativeAdData: NativeAd) : com.rensavik.android.ads.NativeAd() {

        val adData = nativeAdData
        override val provider = "dfp"

        override val title: String? =
            when {
                adData is NativeContentAd -> adData.headline.toString()
                adData is NativeAppInstallAd -> adData.headline.toString()
                else -> null
            }

        override val description: String? =
            when {
                adData is NativeContentAd -> adData.body.toString()
                adData is NativeAppInstallAd -> adData.body.toString()
                else -> null
            }

        override val cta: String? =
            when {
                adData is NativeContentAd -> adData.callToAction.toString()
                adData is NativeAppInstallAd -> adData.callToAction.toString()
                else -> null
            }

        override val image: String? =
            when {
                // URI of the first image; null when the list is empty or that image has no URI.
                adData is NativeContentAd -> adData.images.getOrNull(0)?.uri?.toString()
                adData is NativeAppInstallAd -> adData.images.getOrNull(0)?.uri?.toString()
                else -> null
            }

        override val network: AdProvider.NativeAdNetwork =
            AdProvider.NativeAdNetwork.DFP

        override val adType: AdProvider.NativeAdType =
            when {
                adData is NativeContentAd -> AdProvider.NativeAdType.CONTENT_AD
                adData is NativeAppInstallAd -> AdProvider.NativeAdType.INSTALL_AD
                else -> AdProvider.NativeAdType.OTHER
            }

        override val publisher: String? =
            when {
                // Only content ads carry an advertiser name; app-install ads have no publisher.
                adData is NativeContentAd -> adData.advertiser.toString()
                adData is NativeAppInstallAd -> null
                else -> null
            }

        /**
         * Built eagerly from the content ad's logo or the install ad's icon as an ImageView on the
         * application context. It is null when that image is absent, and any exception while
         * building it also gives null.
         */
        override val sponsoredImage: View? =
            try {
                when {
                    adData is NativeContentAd -> {
                        val imageData = adData.logo
                        if (imageData != null) {
                            val imageView = ImageView(DFPProvider.application)
                            imageView.setImageDrawable(imageData.drawable)
                            imageView
                        } else {
                            null
                        }
                    }
                    adData is NativeAppInstallAd -> {
                        val imageData = adData.icon
                        if (imageData != null) {
                            val imageView = ImageView(DFPProvider.application)
                            imageView.setImageDrawable(imageData.drawable)
                            imageView
                        } else null
                    }
                    else -> null
                }
            } catch (e: Exception) {
                null
            }

        /**
         * The wrapper always reports ready, and isExpired always reports false.
         */
        override fun isReady(): Boolean = true


        override fun isExpired(): Boolean {
	        return false
        }

        /**
         * The layout must be the SDK view class for the ad's kind; any other ViewGroup is only
         * logged and left unbound.
         */
        override fun attachToLayout(layout: ViewGroup) {
            when {
                layout is NativeAppInstallAdView -> layout.setNativeAd(adData)
                layout is NativeContentAdView -> layout.setNativeAd(adData)
                else -> Crashlytics.log(6, "HornetApp", "Failed to attach ad placement to view: Unknown view type")
            }
        }

        override fun detachFromLayout() {}

        override fun reportAdPlaced(placementTag: String) {
        }
    }
}
