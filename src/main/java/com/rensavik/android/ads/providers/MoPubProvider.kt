/*
 * Implements the MoPub ad provider. It starts the MoPub SDK and several partner SDKs, builds one
 * ad object per placement reference and stores it in the inherited adLoaderMap, then loads, shows
 * or returns views for those objects on request. Listeners are built per placement and send each
 * load result back through onAdLoaded, onAdFailedToLoad or adLoadSuccess, so the base class's
 * bookkeeping sees every outcome. A placement must be created with createPlacement before any
 * load, show or view call can find it; otherwise those calls log a warning and return false or
 * null. Targeting pairs from callers are turned into keyword strings at load time, and personal
 * ones are included only when the consent manager allows personal data collection.
 */
package com.rensavik.android.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.MobileAds
import com.rensavik.android.R
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.ads.SmaatoSetupHelper
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.payload
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.applovin.sdk.AppLovinSdk
import com.bravotra.android.BravotraSDK
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.privacy.ConsentDialogListener
import com.mopub.common.privacy.ConsentStatus
import com.mopub.common.privacy.ConsentStatusChangeListener
import com.mopub.common.privacy.PersonalInfoManager
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.NativeImageHelper
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.StaticNativeAd
import com.mopub.nativeads.ViewBinder
import com.smaato.sdk.core.Gender
import com.smaato.sdk.core.LatLng
import com.smaato.sdk.core.SmaatoSdk
import com.rensavik.commons.ads.PlacementType

/**
 * A single process-wide instance, so the flags, the MREC tag set and the consent listener below
 * persist across activities.
 */
object MoPubProvider : AdProvider() {

    /**
     * Used as the provider key in the remote-config placement lookups below and in warning
     * messages.
     */
    override fun getProvider(): String =  "mopub"
    private var mBannerLoaded = false
    private var mRecLoaded = false
    /**
     * Tags whose first MREC load has been issued. Entries are only ever added, so a tag stays
     * marked for the life of the process.
     */
    private val mRecLoadedPlacements = mutableSetOf<String>()
    /**
     * Holds the listener this object last subscribed, so showGdprConsentMoPub can unsubscribe it
     * before adding a new one.
     */
    private var consentStatusChangeListener: ConsentStatusChangeListener? = null
    /**
     * Wall-clock milliseconds of the latest successful "hpb" or "htb" banner load, returned by
     * getBannerLoadTime. It stays 0 until such a load happens.
     */
    private var bannerPlacementLoadedAt: Long = 0


    /**
     * The ad unit configured for "hpb" doubles as the SDK initialisation unit. Without it, none of
     * the SDKs are started and only log lines are written.
     */
    override fun setup(application: Application) {
        val placementId = getPlacementTag("hpb")

        if (placementId != null) {
            val sdkConfiguration = SdkConfiguration.Builder(
                placementId
            ).withLegitimateInterestAllowed(true).build()
            SmaatoSetupHelper.setup(application)
            val context: Context = application
            BravotraSDK.init(context)
            MobileAds.initialize(context)
            MoPub.initializeSdk(
                context,
                sdkConfiguration,
                object : SdkInitializationListener {

                    override fun onInitializationFinished() {
                        Crashlytics.log(Log.VERBOSE, "HornetApp", "Provider mopub successfully initialised")
                        // AppLovin starts only inside MoPub's completion callback, so it runs
                        // after MoPub has finished initialising.
                        AppLovinSdk.initializeSdk(application)
                    }
                })
        } else {
            Crashlytics.log("hpb config is null in MoPubProvider")
            Log.d("i-cx", "hpb - config is null")
        }
    }

    /**
     * Age is sent to both targeting SDKs. Bravotra receives it as text, so 30 becomes "30".
     */
    override fun setAge(age: Int) {
        SmaatoSdk.setAge(age)
        BravotraSDK.setDemoAge(age.toString())
    }

    override fun setGender(gender: String) {
        SmaatoSdk.setGender(Gender.MALE)
        BravotraSDK.setDemoGender("m")
    }

    override fun setLocation(latitude: Double, longitude: Double, accuracy: Float, timestamp: Long, ipqScore: HashMap<String, Any>) {
        // Coordinates reach the SDKs only while MoPub's consent state permits personal data
        // collection.
        if (MoPub.canCollectPersonalInformation()) {
            SmaatoSdk.setLatLng(LatLng(latitude, longitude, accuracy, timestamp))
            BravotraSDK.setLatitude(latitude)
            BravotraSDK.setLongitude(longitude)
        }

    }

    /**
     * Offers the dialog only when a personal info manager exists and reports that GDPR applies.
     * The empty callback means nothing runs after the consent state changes.
     */
    fun showGdprConsent(activity: Activity) {

        val personalInfoManager: PersonalInfoManager? = MoPub.getPersonalInformationManager()
        // The explicit == true comparison treats a null answer from gdprApplies as not applying.
        if (personalInfoManager != null && personalInfoManager.gdprApplies() == true) {
            showGdprConsentMoPub {

            }
        }
    }

    /**
     * Returns true once a dialog load has started, which requires a manager that says a dialog
     * should be shown. It returns before the dialog loads or appears, so true does not mean the
     * user saw it.
     */
    private fun showGdprConsentMoPub(onShowListener: () -> Unit): Boolean {
        var result = false

        val personalInfoManager: PersonalInfoManager? = MoPub.getPersonalInformationManager()
        if (personalInfoManager != null) {
            if (personalInfoManager.shouldShowConsentDialog()) {
                // Unsubscribing the previous listener keeps at most one subscribed. Without this,
                // each repeated call would add one more onShowListener invocation per consent
                // change.
                consentStatusChangeListener?.let { personalInfoManager.unsubscribeConsentStatusChangeListener(it) }
                val listener = object : ConsentStatusChangeListener {
                    override fun onConsentStateChange(
                        oldConsentState: ConsentStatus,
                        newConsentState: ConsentStatus,
                        canCollectPersonalInfo: Boolean
                    ) {
                        onShowListener()
                    }
                }
                consentStatusChangeListener = listener
                personalInfoManager.subscribeConsentStatusChangeListener(listener)
                // The dialog is shown as soon as its load completes. A failed load does nothing,
                // and the method still returns true.
                personalInfoManager.loadConsentDialog(object : ConsentDialogListener {
                    override fun onConsentDialogLoaded() {
                        personalInfoManager.showConsentDialog()
                    }

                    override fun onConsentDialogLoadFailed(moPubErrorCode: MoPubErrorCode) {
                    }
                })
                result = true
            }
        }
        return result
    }

    /**
     * Reports the failure to the base class first. For the "hpb" and "htb" banner views it then
     * turns autorefresh back on so the view keeps requesting after a failure.
     */
    internal fun onAdFailedToLoad(placementTag: String, errorCode: Int?) {
        adLoadFailed(placementTag)
        val ad = adLoaderMap[placementTag]
        if (ad is MoPubView && (placementTag == "hpb" || placementTag == "htb")) {
            ad.autorefreshEnabled = true
        }
    }

    /**
     * Shared success path for the banner, MREC and interstitial listeners, also called directly by
     * loadMRecAd. Only MoPubView and MoPubInterstitial entries reach adLoadSuccess; a missing or
     * differently typed entry is ignored.
     */
    internal fun onAdLoaded(placementTag: String) {
        val ad = adLoaderMap[placementTag]
        if (ad is MoPubView) {
            // Only these two tags stamp bannerPlacementLoadedAt, so an MREC view under another tag
            // reports success without changing getBannerLoadTime.
            if (placementTag == "hpb" || placementTag == "htb") {
                bannerPlacementLoadedAt = System.currentTimeMillis()
                ad.autorefreshEnabled = true
            }
            adLoadSuccess(placementTag, null)
        } else if (ad is MoPubInterstitial) {
            adLoadSuccess(placementTag, null)
        }
    }

    private fun onAdOpened(placementTag: String) {

    }

    private fun onAdLeftApplication(placementTag: String) {
    }

    /**
     * Both SDKs receive the host activity's resume; onActivityPause mirrors this for pause.
     */
    override fun onActivityResume(activity: Activity) {
        MoPub.onResume(activity)
        BravotraSDK.onResume(activity)
    }

    override fun onActivityPause(activity: Activity) {
        MoPub.onPause(activity)
        BravotraSDK.onPause(activity)
    }

    /**
     * The debug and production lookups read the same remote-config entry keyed by tag and "mopub".
     * Both yield null while advertisingDisplayConfig is null.
     */
    override fun getDebugPlacementTag(placementTag: String): String? =
        FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(placementTag, getProvider())

    override fun getProductionPlacementTag(placementTag: String): String? =
        FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(placementTag, getProvider())

    override fun createVideoPlacement(placementReference: String, context: Context): Boolean = true

    /**
     * Duplicates are refused so an existing ad object and its listeners are never replaced. For
     * example, INTERSTITIAL with a non-Activity context builds nothing, so the call returns false
     * and stores nothing, leaving the tag free for a later call with an Activity.
     */
    override fun createPlacement(placementReference: String, placementType: PlacementType, context: Context?): Boolean {

        if (adLoaderMap.containsKey(placementReference)) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to create ad placement $placementReference: placement already exists")
            return false
        }

        val ad: Any? = when (placementType) {
            // Banner and MREC share the MoPubView type. The MREC size is applied later in
            // loadMRecAd, not here.
            PlacementType.BANNER, PlacementType.MREC -> createBannerPlacement(placementReference, context)
            PlacementType.INTERSTITIAL -> createInterstitialPlacement(placementReference, context)
            PlacementType.NATIVE -> {
                // Native ads are built on the application context, not the caller's
                val appContext = application?.applicationContext
                createNativePlacement(placementReference, appContext)
            }

            else -> {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to create ad placement $placementReference: Invalid format")
                null
            }
        }


        // Only a built object is stored, so a null from a builder leaves the tag unregistered.
        if (ad != null) {
            adLoaderMap[placementReference] = ad as Any
            return true
        }
        return false
    }

    /**
     * Returns null when there is no context. Otherwise it builds a MoPubNative for the tag's ad
     * unit, using an empty id when remote config has none, and registers one static renderer.
     */
    private fun createNativePlacement(
        placementReference: String,
        context: Context?
    ): MoPubNative? {
        return context?.let {
            val mopubNative = MoPubNative(
                context,
                getPlacementTag(placementReference) ?: "",
                createAdListenerForNative(placementReference)
            )
            // The binder maps ad assets to view ids inside R.layout.native_mopub_ad, and the
            // renderer fills those views.
            val twitterNativeAdViewBinder = ViewBinder.Builder(R.layout.native_mopub_ad).mainImageId(R.id.image)
                .privacyInformationIconImageId(R.id.ad_info_view)
                .iconImageId(R.id.ad_sponsor_view).titleId(R.id.title)
                .textId(R.id.description).callToActionId(R.id.cta).build()
            val renderer = MoPubStaticNativeAdRenderer(twitterNativeAdViewBinder)
            mopubNative.registerAdRenderer(renderer)
            mopubNative
        }
    }

    private fun createAdListenerForNative(placementTag: String): MoPubNative.MoPubNativeNetworkListener {
        return object : MoPubNative.MoPubNativeNetworkListener {
            /**
             * A null ad is ignored, so neither success nor failure is reported for it. Success
             * goes straight to adLoadSuccess with the wrapper, because onAdLoaded handles only
             * banner and interstitial entries.
             */
            override fun onNativeLoad(ad: com.mopub.nativeads.NativeAd?) {
                if (ad != null) {
                    adLoadSuccess(placementTag, MoPubNativeAdWrapper(ad))
                }
            }
            override fun onNativeFail(errorCode: NativeErrorCode?) {
                // The native entry is not a MoPubView, so in onAdFailedToLoad only adLoadFailed
                // takes effect.
                onAdFailedToLoad(placementTag, errorCode?.intCode)
            }
        }
    }

    /**
     * Interstitials are built only for an Activity context. Any other context, or null, yields
     * null, which createPlacement treats as failure.
     */
    private fun createInterstitialPlacement(placementReference: String, context: Context?): MoPubInterstitial? {
        var ad: MoPubInterstitial? = null

        if (context is Activity) {
            ad = MoPubInterstitial(context, getPlacementTag(placementReference) ?: "")
            ad.interstitialAdListener = createAdListenerForInterstitial(placementReference)
        }

        return ad
    }

    private fun createAdListenerForInterstitial(placementTag: String): MoPubInterstitial.InterstitialAdListener {
        return object : MoPubInterstitial.InterstitialAdListener {
            /**
             * Load outcomes feed the shared handlers; the shown, clicked and dismissed callbacks
             * have no effect.
             */
            override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                onAdLoaded(placementTag)
            }

            override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
                onAdFailedToLoad(placementTag, errorCode?.intCode)
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
            }
        }
    }

    /**
     * The view's ad unit comes from the tag's remote config, with an empty id as fallback. Its
     * listener is bound to the same reference, so callbacks resolve the same adLoaderMap entry.
     */
    private fun createBannerPlacement(placementReference: String, context: Context?): MoPubView {
        debugx("i-cb...createBannerPlacement")
        return MoPubView(context!!).apply {
            setAdUnitId(getPlacementTag(placementReference) ?: "")
            setBannerAdListener(createBannerListener(placementReference))
        }
    }

    private fun createBannerListener(placementReference: String) = object : MoPubView.BannerAdListener {
        override fun onBannerLoaded(banner: MoPubView) {
            debugx("i-cb... onBannerLoaded")
            onAdLoaded(placementReference)
        }
        override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode?) {
            debugx("i-cb... onBannerFailed error=${errorCode?.name}")
            // The error name goes only to the debug log; onAdFailedToLoad receives the numeric
            // code.
            onAdFailedToLoad(placementReference, errorCode?.intCode)
        }
        override fun onBannerClicked(banner: MoPubView) {
            debugx("i-cb... onBannerClicked")
        }
        override fun onBannerExpanded(banner: MoPubView) {
            debugx("i-cb... onBannerExpanded")
        }
        override fun onBannerCollapsed(banner: MoPubView) {
            debugx("i-cb... onBannerCollapsed")
        }
    }

    override fun hasAdForPlacement(placementTag: String): Boolean = true

    /**
     * Only issues the request: true means a request was sent, and the ad arrives later through the
     * native listener. Keywords are rebuilt on each call, so targeting added since creation is
     * included.
     */
    override suspend fun loadNativeAd(placementTag: String): Boolean {
        val ad = adLoaderMap[placementTag]

        if (ad is MoPubNative) {
            ad.makeRequest(
                RequestParameters.Builder()
                    .keywords(getContextualKeywords())
                    .userDataKeywords(getPersonalKeywords())
                    .build()
            )
            return true
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: placement does not exists")
        }
        return false
    }

    /**
     * Keywords are refreshed before each loadAd, and autorefresh is enabled around the load. The
     * outcome arrives through the banner listener.
     */
    override fun loadBannerAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val ad = adLoaderMap[placementTag]
            if (ad is MoPubView) {
                ad.setKeywords(getContextualKeywords())
                ad.setUserDataKeywords(getPersonalKeywords())
                ad.autorefreshEnabled = true
                ad.loadAd()
                ad.autorefreshEnabled = true
                mBannerLoaded = true
            } else {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: incompatible ad type")
            }
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: placement does not exists")
        }

        return false
    }

    override fun stopBannerLoading(placementTag: String) {

    }

    override fun loadVideoAd(placementTag: String, autoReload: Boolean): Boolean = true

    /**
     * For example, the first call for tag "x" sets the HEIGHT_250 size, issues loadAd and returns
     * true. A second call for "x" re-reports success through onAdLoaded and returns false. A
     * missing entry or a non-MoPubView entry logs a warning and returns false.
     */
    override fun loadMRecAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val ad = adLoaderMap[placementTag]
            if (ad is MoPubView) {
                // mRecLoadedPlacements tracks each MREC placement. After a placement's first load,
                // later calls for it only report success and return false.
                if (placementTag in mRecLoadedPlacements) {
                    onAdLoaded(placementTag)
                } else {
                    ad.setKeywords(getContextualKeywords())
                    ad.setUserDataKeywords(getPersonalKeywords())
                    ad.autorefreshEnabled = true
                    ad.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250)
                    ad.loadAd()
                    ad.autorefreshEnabled = true
                    mRecLoaded = true
                    mRecLoadedPlacements.add(placementTag)
                    return true
                }
            } else {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: incompatible ad type")
            }
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: placement does not exists")
        }
        return false
    }

    override fun getBannerLoadTime(): Long {
        return bannerPlacementLoadedAt
    }

    /**
     * Starts the load; its outcome arrives through the interstitial listener built in
     * createInterstitialPlacement.
     */
    override fun loadInterstitialAd(placementTag: String, autoReload: Boolean): Boolean {
        if (adLoaderMap.containsKey(placementTag)) {
            val ad = adLoaderMap[placementTag]
            if (ad is MoPubInterstitial) {
                ad.load()
            } else {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: incompatible ad type")
            }
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: placement does not exists")
        }

        return false
    }

    /**
     * A later pair with the same key replaces the earlier list. Only the first element of each
     * list is used when keywords are built.
     */
    override fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>) {
        personalTargetingInfo[parameter.first] = parameter.second
    }

    override fun removePersonalTargetingParameter(parameter: String) {
        personalTargetingInfo.remove(parameter)
    }

    override fun addContextualTargetingParameter(parameter: Pair<String, List<String>>) {
        contextualTargetingInfo[parameter.first] = parameter.second
        // The log records the full contextual keyword string after each addition, including every
        // parameter currently set.
        Analytics.log(EventIn.Debug.ContextualAdParameters(being(payload, getContextualKeywords())))
    }

    override fun removeContextualTargetingParameter(parameter: String) {
        contextualTargetingInfo.remove(parameter)
    }

    /**
     * Clears only contextual parameters. Personal ones remain and are instead gated by consent in
     * getPersonalKeywords.
     */
    override fun removeNonPersonalizedParameter() {
        contextualTargetingInfo.clear()
    }

    /**
     * Each call returns a new MRecAd tagged with this provider's key.
     */
    override fun getMRecAdForProvider(): MRecAd = MopubMRecAd()

    override fun getCurrentlyLoadingNativeAds(placementTag: String): Int {
        return 0
    }

    class MopubMRecAd (): MRecAd(getProvider())

    /**
     * Joins the entries as "key:firstValue," in map iteration order. For example, {"a" to
     * ["x","y"], "b" to ["z"]} gives "a:x,b:z," with a trailing comma. An empty map yields an
     * empty string.
     */
    private fun getContextualKeywords(): String {
        var keywords = ""

        for ((k, v) in contextualTargetingInfo) {
            keywords += "$k:${v?.get(0)},"
        }
        return keywords
    }

    /**
     * Uses the same format as getContextualKeywords, but returns an empty string unless a consent
     * manager exists and allows personal data collection.
     */
    private fun getPersonalKeywords(): String {
        val personalInfoManager: PersonalInfoManager? = MoPub.getPersonalInformationManager()
        var keywords = ""

        if (personalInfoManager != null && personalInfoManager.canCollectPersonalInformation()) {
            for ((k, v) in personalTargetingInfo) {
                keywords += "$k:${v?.get(0)},"
            }
        }

        return keywords
    }

    /**
     * Shows only a stored interstitial that reports ready. A missing entry, another ad type or an
     * unloaded interstitial returns false and shows nothing.
     */
    override fun showFullscreenPlacement(placementTag: String): Boolean {
        val ad: MoPubInterstitial? = adLoaderMap[placementTag] as? MoPubInterstitial?
        if (ad != null && ad.isReady) {
            ad.show()
            return true
        }
        return false
    }

    /**
     * Returns the stored MoPubView for banners and MRECs. Other ad types and unknown tags yield
     * null, and a warning is logged only for unknown tags.
     */
    override fun getPlacementView(placementTag: String): View? {
        if (!adLoaderMap.containsKey(placementTag)) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: placement does not exists")
        }
        return adLoaderMap[placementTag] as? MoPubView?
    }

    override fun stopMRecLoading(placementTag: String) {
    }

    /**
     * Adapts a MoPub native ad to the app's NativeAd type. Construction extracts the static
     * assets, loads the icon into its own ImageView and renders the ad view once; attachToLayout
     * later places that view into a host layout.
     */
    data class MoPubNativeAdWrapper(private val nativeAdData: com.mopub.nativeads.NativeAd) : NativeAd() {
        val adData: StaticNativeAd?
        private var adView: View?
        private val sponsoredImageView: View?

        init {
            // Only a StaticNativeAd carries the text and image fields read below. Any other base
            // ad leaves adData null, so every asset getter returns null.
            adData = nativeAdData.baseNativeAd as? StaticNativeAd
            // If building the icon view throws, for instance when application is null, the
            // exception is caught and sponsoredImage is null, so the wrapper is still created.
            sponsoredImageView = try {
                val context = application as Context
                ImageView(context).also {
                    NativeImageHelper.loadImageView(adData?.iconImageUrl, it)
                }
            } catch (e: Exception) {
                null
            }
            // The view is rendered once on the application context and reused by every attach. A
            // null application leaves adView null.
            adView = application?.applicationContext?.let {
                AdapterHelper(it, 0, 3).getAdView(
                    null,
                    null,
                    nativeAdData
                )
            }
        }

        override val adType: NativeAdType get() = NativeAdType.OTHER

        override val title: String? get() = adData?.title

        override val description: String? get() = adData?.text

        override val image: String? get() = adData?.mainImageUrl

        override val cta: String? get() = adData?.callToAction

        override val network: NativeAdNetwork get() = NativeAdNetwork.MOPUB

        override val provider: String get() = "mopub"

        override val publisher: String? get() = ""

        override val sponsoredImage: View? get() = sponsoredImageView

        /**
         * A view that already has a parent cannot be added to another one, so it is detached
         * first. The target layout is then emptied and passed to nativeAdData.prepare before the
         * view is added.
         */
        override fun attachToLayout(layout: ViewGroup) {
            if (adView?.parent != null) {
                detachFromLayout()
            }
            layout.removeAllViews()
            nativeAdData.prepare(layout)
            layout.addView(adView)
        }

        /**
         * After the base class's detach, this empties whichever layout holds the ad view,
         * including any other children in that layout.
         */
        override fun detachFromLayout() {
            super.detachFromLayout()
            ((adView?.parent) as? ViewGroup)?.removeAllViews()
        }

        override fun isReady(): Boolean {
            return true
        }

        override fun isExpired(): Boolean {
            return false
        }

        override fun reportAdPlaced(placementTag: String) {
        }
    }

}
