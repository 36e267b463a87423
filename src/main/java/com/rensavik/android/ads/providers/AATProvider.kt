/*
 * Adapts the AATKit ad SDK to the app's AdProvider contract as one shared object. Callers name
 * placements by short reference strings; createPlacement and createVideoPlacement register each
 * with AATKit and keep the returned integer id in placementIdMap. Every later call reverses that
 * map through findKeyByValue, and every SDK callback maps the id forward again before notifying
 * adLoadSuccess, adLoadFailed or presenter. setup must run first, since it installs the callback
 * delegate and initialises the SDK. Activity resume and pause bracket the managed consent object,
 * and each load call pushes merged targeting and consent settings to AATKit before requesting ads.
 */
package com.rensavik.android.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.Crashlytics
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.utils.PrivacyUtil
import com.intentsoftware.addapptr.AATKit
import com.intentsoftware.addapptr.AATKitConfiguration
import com.intentsoftware.addapptr.AATKitRuntimeConfiguration
import com.intentsoftware.addapptr.AdNetwork
import com.intentsoftware.addapptr.BannerPlacementLayout
import com.intentsoftware.addapptr.ManagedConsent
import com.intentsoftware.addapptr.ad.NativeAdData
import com.intentsoftware.addapptr.ad.VASTAdData
import java.util.Locale

object AATProvider : AdProvider() {

    override val provider: String
        get() = "addapptr"

    /**
     * Maps an AATKit placement id to the caller's reference string; an entry is added only when
     * creation succeeds, and createPlacement refuses any reference already present.
     */
    private val placementIdMap: HashMap<Int, String> = HashMap()
    /**
     * Wall-clock millis of the latest ad callback for the hpb or htb placements; it stays 0 until
     * one arrives and is what getBannerLoadTime reports.
     */
    private var bannerPlacementLoadedAt: Long = 0
    /**
     * Set on each activity resume and cleared on pause, so setTargetingInfo attaches detailed
     * consent only while an activity is resumed.
     */
    private var managedConsent: ManagedConsent? = null

    override fun setup(application: Application) {
        val delegate = object : AATKit.Delegate {
            override fun aatkitHaveAd(placementId: Int) {

                // Callbacks for ids this object did not register are ignored here.
                placementIdMap[placementId]?.let {
                    if (it == "hpb" || it == "htb") {
                        bannerPlacementLoadedAt = System.currentTimeMillis()
                    }

                    // When AATKit.getNativeAd returns null the success is reported with no
                    // NativeAd; otherwise the data is wrapped with its placement id so the wrapper
                    // can later report ad space for that same placement.
                    adLoadSuccess(it, AATKit.getNativeAd(placementId)?.let {
                        AATWrapper(it, placementId)
                    })
                }
            }

            override fun aatkitNoAd(placementId: Int) {
                placementIdMap[placementId]?.let {
                    adLoadFailed(it)
                }
            }

            override fun aatkitPauseForAd(placementId: Int) {
                // The `!!` means these presenter callbacks require the id to be one this object
                // registered; an unknown id throws NullPointerException rather than being skipped
                // as in aatkitHaveAd.
                presenter.pausedForAd(placementIdMap[placementId]!!, provider)
            }

            override fun aatkitResumeAfterAd(placementId: Int) {
                presenter.resumedForAd(placementIdMap[placementId]!!, provider)
            }

            override fun aatkitShowingEmpty(placementId: Int) {
                // not used
            }

            override fun aatkitUserEarnedIncentive(placementId: Int) {
                presenter.adIncentiveEarned(placementIdMap[placementId]!!, provider)
            }

            override fun aatkitHaveVASTAd(placementId: Int, data: VASTAdData?) {
                // not used
            }

            override fun aatkitHaveAdForPlacementWithBannerView(placementId: Int,
                                                                bannerPlacementLayout:
                                                                BannerPlacementLayout) {
                // Banner-view callbacks go straight to presenter.adLoaded with no NativeAd and do
                // not update bannerPlacementLoadedAt.
                presenter.adLoaded(placementIdMap[placementId]!!, provider, null)
            }

            override fun aatkitObtainedAdRules(obtained: Boolean) {
                // not used
            }

            override fun aatkitUnknownBundleId() {
                // not used
            }
        }

        val config = AATKitConfiguration(application).apply {
            setDelegate(delegate)
            // Consent is marked required at init; consent values are only supplied later, by
            // setTargetingInfo through AATKit.reconfigure.
            setConsentRequired(true)
        }

        // The delegate is part of the configuration passed to `AATKit.init()`; the networks are
        // switched afterwards, with smartAD only enabled from API 21 on
        AATKit.init(config)

        AATKit.setNetworkEnabled(AdNetwork.UNITYADS, false)
        AATKit.setNetworkEnabled(AdNetwork.SMARTAD, Build.VERSION.SDK_INT >= 21)
        AATKit.setNetworkEnabled(AdNetwork.MOPUB, true)
    }

    override fun onActivityResume(activity: Activity) {
        try {
            AATKit.onActivityResume(activity)

            // A fresh ManagedConsent replaces the previous one on every resume, and its delegate
            // captures this activity, so a consent dialog is presented over the screen that is
            // currently resumed.
            managedConsent = ManagedConsent(object : ManagedConsent.ManagedConsentDelegate {
                override fun managedConsentNeedsUserInterface(consent: ManagedConsent?) {
                    // The dialog is shown only when AdProvider.requestShowConsentDialog() returns
                    // true; a null consent is skipped.
                    if (AdProvider.requestShowConsentDialog() && consent != null) {
                        consent.presentConsentDialog(activity, null)
                    }
                }
            })

        } catch (e: Exception) {
            // Failures are logged to Crashlytics and swallowed so the lifecycle continues; if
            // AATKit.onActivityResume throws, managedConsent keeps its previous value.
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to resume activity with AATKit: ${e.message}")
        }
    }

    override fun onActivityPause(activity: Activity) {
        try {
            // Auto reload of the two banner references is stopped before the SDK pause;
            // loadBannerAd starts it again on the next banner request.
            findKeyByValue(placementIdMap, "hpb")?.let { placementId ->
                AATKit.stopPlacementAutoReload(placementId)
            }

            findKeyByValue(placementIdMap, "htb")?.let { placementId ->
                AATKit.stopPlacementAutoReload(placementId)
            }

            AATKit.onActivityPause(activity)
            // Dropping the consent object here pairs with its creation in onActivityResume.
            managedConsent = null

        } catch (e: Exception) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to pause activity with AATKit: ${e.message}")
        }
    }

    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {
        // A reference may map to only one AATKit id; a repeat returns false without calling
        // AATKit.
        if (placementIdMap.containsValue(placementReference)) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to create ad placement $placementReference: placement already exists")
            return false
        }

        try {
            // AATKit receives the tag from getPlacementTag while the map keeps the caller's
            // reference, so callbacks report in the caller's terms.
            val debugOrProdPlacementTag = getPlacementTag(placementReference)
            // The when is exhaustive over PlacementSize, e.g. PHONE_BANNER becomes Banner320x53
            // and TABLET_BANNER becomes Banner768x90; adding an enum value requires a branch here.
            val placementSize = when (getPlacementSizeForPlacementType(placementType)) {
                PlacementSize.NATIVE -> com.intentsoftware.addapptr.PlacementSize.Native
                PlacementSize.FULLSCREEN -> com.intentsoftware.addapptr.PlacementSize.Fullscreen
                PlacementSize.PHONE_BANNER -> com.intentsoftware.addapptr.PlacementSize.Banner320x53
                PlacementSize.TABLET_BANNER -> com.intentsoftware.addapptr.PlacementSize.Banner768x90
            }
            val placementId = AATKit.createPlacement(debugOrProdPlacementTag, placementSize)
            // The map is written only after AATKit.createPlacement returns, so an exception leaves
            // no entry behind.
            placementIdMap[placementId] = placementReference
        } catch (e: Exception) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to create ad placement $placementReference: ${e.message}")
            return false
        }

        return true
    }

    override fun createVideoPlacement(placementReference: String, context: Context): Boolean {
        try {
            val debugOrProdPlacementTag = getPlacementTag(placementReference)
            // Rewarded video uses its own AATKit factory and takes no size.
            val placementId = AATKit.createRewardedVideoPlacement(debugOrProdPlacementTag)
            placementIdMap[placementId] = placementReference

        } catch (e: Exception) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to create ad placement $placementReference: ${e.message}")
            return false
        }

        return true
    }

    override fun stopBannerLoading(placementTag: String) {
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            AATKit.stopPlacementAutoReload(placementId)
        }
    }

    override fun loadNativeAd(placementTag: String): Boolean {
        // Targeting and consent are pushed before every load so the request carries the current
        // parameters.
        setTargetingInfo()

        // Returns AATKit's own reload result; an unregistered tag returns false and
        // reloadPlacement is not called.
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.reloadPlacement(placementId)
        }

        return false
    }

    override fun loadBannerAd(placementTag: String, autoReload: Boolean): Boolean {
        setTargetingInfo()

        // Auto reload keeps fetching banners until stopBannerLoading or onActivityPause stops it;
        // the method returns true even when the tag is unregistered.
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            AATKit.startPlacementAutoReload(placementId)
        }

        return true
    }

    override fun getBannerLoadTime(): Long {
        return bannerPlacementLoadedAt
    }

    override fun loadInterstitialAd(placementTag: String, autoReload: Boolean): Boolean {
        setTargetingInfo()

        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.reloadPlacement(placementId)
        }

        return false
    }

    override fun loadVideoAd(placementTag: String, autoReload: Boolean): Boolean {
        setTargetingInfo()

        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.reloadPlacement(placementId)
        }

        return false
    }

    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        // Setting an existing key replaces its values; the change reaches AATKit only on the next
        // load call, through setTargetingInfo.
        personalTargetingInfo[parameter.first] = parameter.second
    }

    override fun removePersonalTargetingParameter(parameter: String) {
        personalTargetingInfo.remove(parameter)
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo[parameter.first] = parameter.second
    }

    override fun removeContextualTargetingParameter(parameter: String) {
        contextualTargetingInfo.remove(parameter)
    }

    private fun setTargetingInfo() {
        val mergedParams = HashMap<String, List<String>>()
        mergedParams.putAll(contextualTargetingInfo)

        // Consent is reconfigured only when the device locale's country is in
        // PrivacyUtil.GDPRRegions and providerConsentEnabled() is true; otherwise the consent
        // state set earlier is left as it was.
        if (PrivacyUtil.GDPRRegions.contains(Locale.getDefault().country) &&
            providerConsentEnabled()) {
            AATKit.reconfigure(AATKitRuntimeConfiguration().apply {
                setConsentRequired(true)
                // Simple consent is always OBTAINED here; detailed consent is added only while
                // managedConsent is set.
                setSimpleConsent(AATKit.Consent.OBTAINED)

                managedConsent?.let {
                    setDetailedConsent(it)
                }
            })

        }

        // Personal entries go in after contextual ones, so on a shared key the personal values
        // win, e.g. contextual "k" to [a] and personal "k" to [b] sends [b].
        mergedParams.putAll(personalTargetingInfo)

        AATKit.setTargetingInfo(mergedParams)
    }

    override fun showFullscreenPlacement(placementTag: String): Boolean {
        // False when the tag is unregistered; otherwise AATKit's result of trying to show the
        // placement.
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.showPlacement(placementId)
        }

        return false
    }

    override fun hasAdForPlacement(placementTag: String): Boolean {
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.hasAdForPlacement(placementId)
        }

        return false
    }

    override fun getPlacementView(placementTag: String): View? {
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.getPlacementView(placementId)
        }

        return null
    }

    /**
     * Zero for an unregistered tag.
     */
    override fun getCurrentlyLoadingNativeAds(placementTag: String): Int {
        findKeyByValue(placementIdMap, placementTag)?.let { placementId ->
            return AATKit.currentlyLoadingNativeAdsOnPlacement(placementId)
        }

        return 0
    }

    override fun getDebugPlacementTag(placementTag: String): String? {
        // Known references map to fixed debug names, e.g. "hrv" to "HRV Android_DEBUG"; any other
        // tag is returned unchanged, so this never returns null despite the nullable type. The
        // names are returned verbatim, including their mix of spaces and underscores.
        return when (placementTag) {
            "hai" -> "HAI Android DEBUG"
            "hns" -> "HNS Android_DEBUG"
            "hnp" -> "HNP Android_DEBUG"
            "hnt" -> "HNT Android_DEBUG"
            "hnf" -> "HNF Android_DEBUG"
            "hng" -> "HNG Android_DEBUG"
            "hpb" -> "HPB Android DEBUG"
            "hpi" -> "HPI Android_DEBUG"
            "hti" -> "HTI Android_DEBUG"
            "htb" -> "HTB Android_DEBUG"
            "hrv" -> "HRV Android_DEBUG"
            else -> placementTag
        }
    }

    override fun getProductionPlacementTag(placementTag: String): String? {
        // Production tags are the references themselves.
        return placementTag
    }

    /**
     * Equality and hashing of this data class use only its constructor properties, nativeAdData
     * and placementId.
     */
    data class AATWrapper(
            private val nativeAdData: NativeAdData, private val placementId: Int): NativeAd() {

        override val provider: String
            get() = "addapptr"
        /**
         * These fields are captured once, when the wrapper is built, rather than queried from
         * AATKit on each access.
         */
        override val title: String? = AATKit.getNativeAdTitle(nativeAdData)
        override val description: String? = AATKit.getNativeAdDescription(nativeAdData)
        override val cta: String? = AATKit.getNativeAdCallToAction(nativeAdData)
        override val image: String = AATKit.getNativeAdImageUrl(nativeAdData)
        /**
         * Only ADMOB and DFP are told apart; every other network becomes OTHER.
         */
        override val network: NativeAdNetwork? = when (AATKit.getNativeAdNetwork(nativeAdData)) {
            AdNetwork.ADMOB -> NativeAdNetwork.ADMOB
            AdNetwork.DFP -> NativeAdNetwork.DFP
            else -> NativeAdNetwork.OTHER
        }
        override val adType: NativeAdType = when (AATKit.getNativeAdType(nativeAdData)) {
            com.intentsoftware.addapptr.ad.NativeAd.Type.CONTENT -> NativeAdType.CONTENT_AD
            com.intentsoftware.addapptr.ad.NativeAd.Type.APP_INSTALL -> NativeAdType.INSTALL_AD
            else -> NativeAdType.OTHER
        }
        override val publisher: String? = AATKit.getNativeAdAdvertiser(nativeAdData)
        override val sponsoredImage: View? = AATKit.getNativeAdBrandingLogo(nativeAdData)
        /**
         * Public reference to the same NativeAdData, used for attaching and detaching the ad
         * views.
         */
        val adData: NativeAdData = nativeAdData

        override fun detachFromLayout() {
            AATKit.detachNativeAdFromLayout(adData)
        }

        override fun attachToLayout(layout: ViewGroup) {
            AATKit.attachNativeAdToLayout(adData, layout)
        }

        /**
         * isReady and isExpired query AATKit on each call, unlike the captured fields.
         */
        override fun isReady(): Boolean {
            return AATKit.isNativeAdReady(nativeAdData)
        }

        override fun isExpired(): Boolean {
            return AATKit.isNativeAdExpired(nativeAdData)
        }

        override fun reportAdPlaced(placementTag: String) {
            // Reports ad space for the placement id stored when the ad was wrapped, which is the
            // placement that loaded it.
            AATKit.reportAdSpaceForPlacement(placementId)
        }
    }
}
