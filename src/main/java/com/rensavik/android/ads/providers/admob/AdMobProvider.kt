/*
 * Implements the Google Ad Manager provider, with one instance per provider name kept in a
 * companion map and each instance's placements held by tag in the inherited adLoaderMap.
 * createPlacement must run before any load call: it stores an AdLoader for native tags, an
 * InterstitialAdPlaceholder for interstitials, or an AdView for banners and MRECs. The load
 * methods then build a targeted request, add in2w targeting through insertI2W, and start the SDK
 * load. SDK listeners report back through onAdLoaded, adLoadFailed, adShown and the fullscreen
 * callbacks, and record load durations from placementLoadStartTime. Consent is refreshed on every
 * activity resume through the shared consentInformation.
 */
package com.rensavik.android.ads.providers.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.webkit.WebView
import com.google.ads.mediation.fyber.FyberMediationAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.hybid.HyBidSdkController
import com.rensavik.android.ads.providers.smaato.SmaatoSdkController
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.isBuildProd
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.features.debug_settings.DebugSettingsStore
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.I2wUtils
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.smaato.sdk.core.Gender
import com.smaato.sdk.core.SmaatoSdk
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import net.pubnative.lite.sdk.HyBid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * The constructor is private, so instances come from getInstance, which keeps one per provider
 * name. That name is what getProvider returns and what is passed into analytics and remote config
 * lookups.
 */
class AdMobProvider private constructor(private val providerName: String = "google") : AdProvider(), LifecycleObserver {

    override fun getProvider(): String = providerName

    val TAG = "Google Ads Provider"
    /**
     * Set to true for a tag when loadInterstitialAd refuses a wrong-type placement or one that
     * already holds an ad, and when loadVideoAd finds the tag.
     */
    val autoLoadingMap = hashMapOf<String, Boolean>()
    /**
     * Start time in epoch milliseconds per tag, written only by loadBannerAd and so also by
     * loadMRecAd. Listeners turn it into seconds, so 1500 ms elapsed becomes 1.5.
     */
    val placementLoadStartTime = hashMapOf<String, Long>()
    /**
     * AdMobInitListener clears this after its first staging log, so adapter statuses are written
     * at most once per instance.
     */
    var logOnce = true

    /**
     * Called from setup and again after consent is dismissed with ads allowed. A RuntimeException
     * from the SDK is only written to debug output, so callers get no failure signal.
     */
    fun configureMobileAds(application: Application) {
        try {
            MobileAds.initialize(application, AdMobInitListener(this))
        } catch (e: RuntimeException) {
            "33> $e ${e.message}".debug(this)
        }
    }

    /**
     * Built by setAge; when present, the same bundle is attached as network extras for both the
     * Fyber and InMobi adapters on every request built afterwards.
     */
    var fyberRequestExtras: Bundle? = null

    /**
     * Builds a request carrying content URLs, personal then contextual custom targeting, keywords
     * and an intowow_optimized flag, and logs a Requested analytics event. The load methods then
     * pass the built request to insertI2W, which adds more custom targeting to it.
     */
    fun createCustomTargetedAdRequest(placementTag: String): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        fyberRequestExtras?.let { builder.addNetworkExtrasBundle(FyberMediationAdapter::class.java, it) }
        fyberRequestExtras?.let { builder.addNetworkExtrasBundle(InMobiAdapter::class.java, it) }

        builder.setNeighboringContentUrls(contentMatchingUrls)
        // Contextual entries are added after personal ones, so for a key present in both maps the
        // contextual values are applied last.
        personalTargetingInfo.forEach { builder.addCustomTargeting(it.key, it.value) }
        contextualTargetingInfo.forEach { builder.addCustomTargeting(it.key, it.value) }
        keywords.forEach { builder.addKeyword(it) }

        val client = SimpleDi.client()
        // A missing client or feature list counts as disabled and gives the string false rather
        // than leaving the key out; insertI2W reads this key back to choose its mode.
        val supportsI2w = (client?.features?.contains("intowow_enabled") ?: false).let {
            if (it) "true" else "false"
        }
        builder.addCustomTargeting("intowow_optimized", supportsI2w)

        Analytics.log(
            EventIn.Ad.Requested(
                "ad_unit" being placementTag,
                "mappings" being contentMatchingUrls,
                "provider" being provider,
                "unit_id" being getAdUnitId(placementTag)
            )
        )

        return builder.build()
    }

    override fun addContextualTargetingParameter(pair: Pair<String, List<String>>) {
        // Replaces any earlier values for the same key; the map is applied to every request built
        // later.
        contextualTargetingInfo[pair.first] = pair.second
    }

    override fun addPersonalTargetingParameter(pair: Pair<String, List<String>>) {
        // Replaces any earlier values for the same key; the map is applied to every request built
        // later.
        personalTargetingInfo[pair.first] = pair.second
    }


    /**
     * Returns false and changes nothing when the tag already exists, when the type is unsupported,
     * when a needed context is null, or when native loader creation throws. Only a created
     * placement is stored in adLoaderMap.
     */
    override fun createPlacement(
        placementReference: String,
        placementType: PlacementType,
        context: Context?
    ): Boolean {
        if (adLoaderMap.containsKey(placementReference)) {
            Crashlytics.log(
                "HornetApp",
                "Failed to create ad placement $placementReference: placement already exists"
            )
            return false
        }

        var placement: Any? = null
        val ctx = context

        when (placementType) {
            PlacementType.NATIVE,
            PlacementType.NATIVE_FULLSCREEN -> {
                // Native ads may fall back to the current activity when no context is given
                val nativeContext = ctx ?: HornetApplication.currentActivity
                if (nativeContext != null) {
                    try {
                        val adUnit = getAdUnitId(placementReference)
                        val b = AdLoader.Builder(nativeContext, adUnit)
                        // Loaded native ads go to NativeAdListenerLambda, which reports success
                        // with the wrapped ad. This AdListener's onAdLoaded calls the class's
                        // onAdLoaded, which skips AdLoader placements, so success is not reported
                        // twice.
                        val adLoader = b.forUnifiedNativeAd(NativeAdListenerLambda(this, placementReference)).withAdListener(object : AdListener() {
                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                                fullscreenAdClosed(placementReference)
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        // Integer milliseconds divided by 1000.0 give seconds as a
                                        // Double, so 2350 ms becomes 2.35; no argument is added if
                                        // the tag was never timed.
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                // Every load failure is reported with the reason no_fill, whatever
                                // the error code.
                                adLoadFailed(placementReference, "no_fill")
                            }

                            override fun onAdImpression() {
                                adShown(placementReference)
                            }

                            override fun onAdLoaded() {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                onAdLoaded(placementReference)
                            }

                            override fun onAdOpened() {
                                fullscreenAdOpened(placementReference)
                            }
                        }).withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                                .build().toFormatsOptions()
                        ).build()

                        placement = adLoader
                    } catch (e: RuntimeException) {
                        "33>$e ${e.message}".debug(this)
                    }
                }
            }
            PlacementType.INTERSTITIAL -> {
                if (ctx != null) {
                    // The placeholder holds the callback until loadInterstitialAd passes it to
                    // InterstitialAd.load. The loaded ad and the availability flag then live on
                    // the placeholder for showFullscreenPlacement.
                    placement = InterstitialAdPlaceholder(ctx, getAdUnitId(placementReference)).apply {
                        interstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                // Clearing the ad and the flag lets the next loadInterstitialAd
                                // try again, since that method refuses while isAvailable is true.
                                interstitialAd = null
                                isAvailable = false

                                adLoadFailed(placementReference, "no_fill")
                            }

                            override fun onAdLoaded(ad: InterstitialAd) {
                                // Callbacks are attached before the ad is stored, so dismissal and
                                // impression reach the provider from the first show.
                                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent()
                                        fullscreenAdClosed(placementReference)
                                    }

                                    override fun onAdImpression() {
                                        super.onAdImpression()
                                        adShown(placementReference)
                                    }
                                }
                                interstitialAd = ad
                                isAvailable = true

                                onAdLoaded(placementReference)
                            }
                        }
                    }
                }
            }
            PlacementType.BANNER -> {
                if (ctx != null) {
                    placement = AdView(ctx).apply {
                        adUnitId = getAdUnitId(placementReference)

                        val adSize: AdSize =
                            when (getPlacementSizeForPlacementType(PlacementType.BANNER)) {
                                PlacementSize.PHONE_BANNER -> AdSize.BANNER
                                PlacementSize.TABLET_BANNER -> AdSize.LEADERBOARD
                                else -> AdSize.BANNER
                            }

                        setAdSize(adSize)

                        adListener = object : AdListener() {
                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                                fullscreenAdClosed(placementReference)
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                adLoadFailed(placementReference, "no_fill")
                            }

                            override fun onAdImpression() {
                                adShown(placementReference)
                            }

                            override fun onAdLoaded() {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                onAdLoaded(placementReference)
                            }

                            override fun onAdOpened() {
                                fullscreenAdOpened(placementReference)
                            }
                        }
                    }
                }
            }
            PlacementType.MREC -> {
                if (ctx != null) {
                    placement = AdView(ctx).apply {
                        adUnitId = getAdUnitId(placementReference)
                        // The width comes from getScreenSize with a 300 by 250 default, and it
                        // sizes an anchored adaptive banner for the current orientation rather
                        // than a fixed rectangle.
                        val size = PlacementSize.getScreenSize(ctx, Size(300, 250))
                        val width = size.width
                        setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                ctx,
                                width
                            )
                        )

                        adListener = object : AdListener() {
                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                                fullscreenAdClosed(placementReference)
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                adLoadFailed(placementReference, "no_fill")
                            }

                            override fun onAdImpression() {
                                adShown(placementReference)
                            }

                            override fun onAdLoaded() {
                                placementLoadStartTime
                                    .get(placementReference)
                                    ?.let {
                                        val duration = (System.currentTimeMillis() - it) / 1000.0
                                        addEventArgument(placementReference, "${provider}_duration" being duration)
                                    }

                                onAdLoaded(placementReference)
                            }

                            override fun onAdOpened() {
                                fullscreenAdOpened(placementReference)
                            }
                        }
                    }
                }
            }
            else -> {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to create ad placement $placementReference: Invalid format"
                )
            }
        }

        return if (placement != null) {
            // Storing only on success means a retry after a failed creation is not rejected by the
            // duplicate check at the top.
            adLoaderMap[placementReference] = placement
            true
        } else {
            false
        }
    }

    override fun createVideoPlacement(context: Context, placementReference: String) {
        // do nothing
    }

    class AdmobMRecAd(provider: String) : MRecAd(provider)

    /**
     * Each call returns a new wrapper that carries only the provider name.
     */
    override fun getMRecAdForProvider(): MRecAd {
        return AdmobMRecAd(provider)
    }

    /**
     * Only AdView placements (banners and MRECs) give a view; native and interstitial tags return
     * null, and a missing tag is logged before returning null.
     */
    override fun getPlacementView(placementTag: String): View? {
        val viewProvider = adLoaderMap

        if (!viewProvider.containsKey(placementTag)) {
            Crashlytics.log(
                "HornetApp",
                "Failed to load ad placement $placementTag for provider $provider: placement does not exists"
            )
        }

        val viewObject = viewProvider[placementTag]

        return if (viewObject is AdView) {
            viewObject
        } else {
            null
        }
    }

    /**
     * Null when remote config has no display config, or no id for this tag and provider.
     */
    override fun getProductionAdUnitId(placementTag: String): String? {
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(
            placementTag,
            provider
        )
    }

    /**
     * Returns true only when a load was started; success or failure arrives later through the
     * AdView's listener.
     */
    override suspend fun loadBannerAd(placementTag: String): Boolean {
        try {
            if (!adLoaderMap.containsKey(placementTag)) {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to load ad placement $placementTag for provider $provider: placement does not exists"
                )
                return false
            }

            val loaderObject = adLoaderMap[placementTag]
            // Native and interstitial tags fail here as incompatible.
            if (loaderObject !is AdView) {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to load ad placement $placementTag for provider $provider: incompatible ad type"
                )
                return false
            }

            // A banner that is still loading counts as a duplicate: onAdLoaded is reported at
            // once, and the call returns false.
            if (loaderObject.isLoading) {
                onAdLoaded(placementTag)
                Crashlytics.log(
                    "HornetApp",
                    "Placement $placementTag for provider $provider is already loading"
                )
                return false
            }

            // Recorded before the request is built, so listener durations cover request building
            // as well as the SDK load.
            placementLoadStartTime[placementTag] = System.currentTimeMillis()

            val adRequest = createCustomTargetedAdRequest(placementTag)
            // The view's current ad size goes into the format used for the size hash;
            // listOfNotNull drops a size that was never set.
            insertI2W(
                loaderObject.context,
                adRequest,
                I2wUtils.AdFormat(3, listOfNotNull(loaderObject.adSize), false),
                loaderObject.adUnitId
            )

            loaderObject.loadAd(adRequest.toAdRequest())

            return true
        } catch (e: RuntimeException) {
            "33>$e ${e.message}".debug(this)
        }
        return false
    }

    /**
     * Returns false when the tag is missing, holds a non-interstitial placement, or already has an
     * unshown ad; in the last two cases the tag is flagged in autoLoadingMap.
     */
    override suspend fun loadInterstitialAd(placementTag: String): Boolean {
        try {
            if (!adLoaderMap.containsKey(placementTag)) {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to load ad placement $placementTag for provider $provider: placement does not exists"
                )
                return false
            }

            val loaderObject = adLoaderMap[placementTag]
            if (loaderObject !is InterstitialAdPlaceholder) {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to load ad placement $placementTag for provider $provider: incompatible ad type"
                )

                autoLoadingMap[placementTag] = true
                return false
            }

            // An unshown ad is kept rather than replaced; showFullscreenPlacement clears this flag
            // after showing it.
            if (loaderObject.isAvailable) {
                autoLoadingMap[placementTag] = true
                return false
            }

            val adRequest = createCustomTargetedAdRequest(placementTag)

            insertI2W(
                loaderObject.context,
                adRequest,
                I2wUtils.AdFormat.Interstitial,
                loaderObject.adUnitId
            )

            // The placeholder's callback, set in createPlacement, receives the result and updates
            // the stored ad and availability flag.
            InterstitialAd.load(
                loaderObject.context,
                loaderObject.adUnitId,
                adRequest,
                loaderObject.interstitialAdLoadCallback
            )

            return true
        } catch (e: RuntimeException) {
            "33> $e ${e.message}".debug(this)
        }
        return false
    }

    override suspend fun loadMRecAd(placementTag: String): Boolean {
        // MRECs are AdView placements, so they share banner loading, including start-time
        // recording.
        return loadBannerAd(placementTag)
    }

    /**
     * A missing tag and a non-native placement produce the same log. Unlike the other loaders,
     * this one catches every Throwable and reports it to Crashlytics.
     */
    override suspend fun loadNativeAd(placementTag: String): Boolean {
        try {
            val loaderObject = adLoaderMap[placementTag]
            if (loaderObject !is AdLoader) {
                Crashlytics.log(
                    "HornetApp",
                    "Failed to load ad placement $placementTag for provider $provider: placement does not exists"
                )
                return false
            }

            val adRequest = createCustomTargetedAdRequest(placementTag)
            // in2w targeting is added only when a current activity exists; without one, the
            // request goes out with the intowow_optimized flag but no in2w keys.
            HornetApplication.currentActivity?.let {
                insertI2W(
                    it,
                    adRequest,
                    I2wUtils.AdFormat(3, emptyList(), true),
                    getAdUnitId(placementTag)
                )
            }
            loaderObject.loadAd(adRequest.toPublisherAdRequest())

            return true
        } catch (e: Throwable) {
            Crashlytics.logException(e)
        }
        return false
    }

    /**
     * No video load is started: a known tag is logged as incompatible and flagged in
     * autoLoadingMap, and an unknown tag is logged as missing.
     */
    override fun loadVideoAd(placementTag: String) {
        val loaderObject = adLoaderMap
        if (loaderObject.containsKey(placementTag)) {
            Crashlytics.log(
                "HornetApp", "Failed to load video ad placement $placementTag for " +
                        "provider $provider: incompatible ad type"
            )
            autoLoadingMap[placementTag] = true
        } else {
            Crashlytics.log(
                "HornetApp",
                "Failed to load ad placement $placementTag for provider $provider: placement does not exists"
            )
        }
    }

    override fun onActivityPause(activity: PresenterBaseActivity<*>) {
        // do nothing
    }

    /**
     * Each resume refreshes consent info. On success, the form is loaded and shown only if the
     * platform requires it, and its dismissal (classId 0) configures the SDK when ads may be
     * requested. HornetApplicationLambda discards update failures.
     */
    override fun onActivityResume(activity: PresenterBaseActivity<*>) {
        updateConsentInfo(
            activity,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    ActivityResumeConsentListener(this, activity, 0)
                )
            },
            HornetApplicationLambda()
        )
    }

    /**
     * Shared success path for banner, MREC and interstitial listeners; it passes no ad object to
     * adLoadSuccess.
     */
    fun onAdLoaded(placementTag: String) {
        val placement = adLoaderMap[placementTag]

        // Native placements report success from their own load listener
        if (placement !is AdLoader) {
            if (placementTag == "hpb" || placementTag == "htb") {
                System.currentTimeMillis()
            }
            adLoadSuccess(placementTag, null)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
    }

    /**
     * Age goes to HyBid as text and to Smaato as a number, and becomes the Fyber and InMobi extras
     * bundle used by createCustomTargetedAdRequest. Requests built before this call carry no age
     * extras.
     */
    override fun setAge(age: Int) {
        HyBid.setAge(age.toString())
        SmaatoSdk.setAge(age)
        fyberRequestExtras =
            Bundle().apply {
                putInt("age", age)
            }
        Bundle().apply {
            putInt("AGE", age)
        }
    }

    override fun setGender(gender: String) {
        HyBid.setGender("male")
        SmaatoSdk.setGender(Gender.MALE)
    }

    /**
     * Expected to run once per process before ads load. It sets a per-process WebView data
     * directory, starts HyBid when its controller allows, initializes Smaato, sets OpenWrap
     * logging, and last initializes Mobile Ads.
     */
    override fun setup(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // WebView does not allow processes to share one data directory on API 28 and up, so
            // secondary processes get a suffix named after the process.
            if (application.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        if (HyBidSdkController.shouldInit) {
            HyBid.initialize(
                "YOUR_HYBID_APP_TOKEN",
                application,
                HyBidInitListener(application)
            )
        }

        SmaatoSdkController.init(application)

        OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)
        val applicationInfo = POBApplicationInfo()
        try {
            applicationInfo.storeURL =
                URL("https://play.google.com/store/apps/details?id=com.rensavik.android&hl=en")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        configureMobileAds(application)
    }

    /**
     * Shows only a loaded interstitial. The flag is cleared right after show is called, so a
     * second call returns false until the next load succeeds.
     */
    override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
        val adLoader = adLoaderMap[placementTag]
        if (adLoader != null && adLoader is InterstitialAdPlaceholder) {
            if (adLoader.isAvailable) {
                adLoader.interstitialAd?.show(activity)
                adLoader.isAvailable = false
                return true
            }
        }

        return false
    }

    /**
     * Inner classes
     */

    class AdmobNativeAd(
        val nativeAd: NativeAd,
        placementReference: String
    ) : NativeAdWrapper(nativeAd) {
        override val headline: String?
            get() = nativeAd.headline

        /**
         * The ad provider
         */
        override val provider: String?
            get() = "google"

        /**
         * Returns the placement tag given at construction, not an ad unit id from the SDK.
         */
        override val adUnit: String?
            get() = _adUnit

        /**
         * The big text/body
         */
        override val description: String?
            get() = nativeAd.body

        /**
         * The text on the CTA button
         */
        override val cta: String?
            get() = nativeAd.callToAction

        /**
         * The icon of the ad
         */
        override val logo: Drawable?
            get() = nativeAd.icon?.drawable

        /**
         * The media content of the ad
         */
        override val mediaContent: Any?
            get() = _mediaContent

        override fun reportAdPlaced(placementTag: String) {
            // do nothing
        }

        /**
         * Always an empty string.
         */
        override val debugId: String?
            get() = ""

        /**
         * The ad unit for this ad
         */
        private val _adUnit = placementReference

        /**
         * Captured once at construction, so mediaContent returns that same object on every read.
         */
        private val _mediaContent = nativeAd.mediaContent
    }

    /**
     * Mutable holder that exists before any ad does: createPlacement sets its callback,
     * loadInterstitialAd uses its context and unit id, and the callback fills interstitialAd and
     * isAvailable.
     */
    class InterstitialAdPlaceholder(
        val context: Context,
        val adUnitId: String
    ) {
        var interstitialAd: InterstitialAd? = null
        /**
         * No-op default; createPlacement replaces it before the placeholder is stored.
         */
        var interstitialAdLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {}
        var isAvailable = false
    }

    companion object {

        val gamProviders = hashMapOf<String, AdMobProvider>()

        /**
         * Creates and caches an instance the first time a name is requested; later calls with that
         * name return the same instance.
         */
        fun getInstance(provider: String) : AdMobProvider {
            if (!gamProviders.containsKey(provider)) {
                gamProviders[provider] = AdMobProvider(provider)
            }

            return gamProviders[provider] ?: AdMobProvider(provider)
        }

        /**
         * Cleared by ActivityResumeConsentListener when the AdMob consent form is dismissed.
         */
        var consentLoading =
            false

        /**
         * Created on the first updateConsentInfo call and shared by all instances;
         * ActivityResumeConsentListener reads it to decide whether to configure the SDK.
         */
        var consentInformation: ConsentInformation? = null

        /**
         * In non-production builds with the isGDPRForced debug setting on, EEA geography is forced
         * and this device's ANDROID_ID is registered as a test device, so the form appears outside
         * the EEA. Production builds never set debug settings, and every request marks the user as
         * not under the age of consent.
         */
        fun updateConsentInfo(
            activity: Activity,
            consentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            consentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            var debugSettings: ConsentDebugSettings? = null

            if (!isBuildProd()) {
                val gdprSettings = DebugSettingsStore(activity)
                if (gdprSettings.isEnabled("isGDPRForced")) {
                    debugSettings = ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .setForceTesting(true)
                        .addTestDeviceHashedId(
                            Settings.Secure.getString(
                                activity.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        )
                        .build()
                }
            }

            // Create a ConsentRequestParameters object.
            val params = ConsentRequestParameters.Builder()
                .apply { debugSettings?.let { setConsentDebugSettings(it) } }
                .setTagForUnderAgeOfConsent(false)
                .build()

            if (consentInformation == null) {
                consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            }

            consentInformation?.requestConsentInfoUpdate(
                activity,
                params,
                consentInfoUpdateSuccessListener,
                consentInfoUpdateFailureListener)
        }

        /**
         * Adds in2w custom targeting to an already built request and does nothing when context is
         * null. The mode comes from the request's intowow_optimized value, split on commas and
         * lowercased. When that value matches neither list, every in2w key is set to an empty
         * string.
         */
        fun insertI2W(
            context: Context?,
            adRequest: AdManagerAdRequest,
            format: I2wUtils.AdFormat,
            adUnitId: String
        ) {
            if (context == null) return

            val i2wUtils = I2wUtils
            var targeting: Map<String, String>? = null

            // All I2wUtils reads and label building happen under one lock on the shared object, so
            // concurrent requests do not interleave. Values are written to the request only after
            // the lock is released.
            synchronized (i2wUtils) {
                try {
                    with(adRequest.customTargeting) {

                        val isBenchmark = getString("intowow_optimized")
                            ?.let { TextUtils.split(it, ",") }
                            ?.toList()
                            ?.map { it.lowercase() }
                            ?.let {
                                // The checks run in order, so a list holding both a benchmark
                                // value and an optimization value is treated as benchmark.
                                when {
                                    it.any { it in I2wUtils.benchmarkValues } -> true
                                    it.any { it in I2wUtils.optimizationValues } -> false
                                    else -> null
                                }
                            }

                        if (isBenchmark != null) {

                            val primaryKey = I2wUtils.ybEncodeMap[3]
                            val adFormat = I2wUtils.ybEncodeMap[format.code]
                            val dcEncoding = i2wUtils.getDcEncoding(context)
                            val layout = I2wUtils.ybEncodeMap[1]

                            val cachedTrafficSegments = i2wUtils.getCachedTrafficSegments(isBenchmark)

                            val trafficSegmentEncoding =
                                if (isBenchmark) {
                                    listOf("0")
                                } else {
                                    i2wUtils.computeTrafficSegmentEncoding()
                                }

                            // The hour of day, 0 to 23 in the I2wUtils time zone, feeds both the
                            // time-slice labels and key31.
                            val hour = Calendar.getInstance(I2wUtils.tz).get(Calendar.HOUR_OF_DAY)

                            val (key16, key20) =
                                i2wUtils.buildLabels(
                                    primaryKey,
                                    adFormat,
                                    dcEncoding,
                                    layout,
                                    cachedTrafficSegments,
                                    trafficSegmentEncoding,
                                    i2wUtils.computeTimeSliceEncodings(hour)
                                )

                            // In benchmark mode, key16 is sent empty, and the other I2wUtils
                            // getters and filters receive isBenchmark set to true.
                            val key16String = if (isBenchmark) "" else i2wUtils.joinWithCommas(key16)
                            val key20String = i2wUtils.joinWithCommas(key20)
                            val key21 = i2wUtils.hashRequestSizes(format, context) ?: ""
                            // An empty ad unit id gives the fixed value -2 instead of a hash.
                            val key23 =
                                if (adUnitId.isEmpty()) "-2" else i2wUtils.lengthPrefixedHash(adUnitId)

                            targeting = arrayOf(
                                "in2w_key16" to key16String,
                                "in2w_key20" to key20String,
                                "in2w_key21" to key21,
                                "in2w_key23" to key23,
                                "in2w_key24" to i2wUtils.getKey24(context, isBenchmark),
                                "in2w_key26" to i2wUtils.joinWithCommas(
                                    i2wUtils
                                        .filterValues(
                                            I2wUtils.key26BaseCache,
                                            isBenchmark
                                        )
                                ),
                                "in2w_key28" to i2wUtils.getKey28(context, isBenchmark),
                                "in2w_key30" to i2wUtils.getKey30(isBenchmark),
                                "in2w_key31" to i2wUtils.joinWithCommas(
                                    i2wUtils
                                        .filterValues(
                                            listOf(i2wUtils.padToTwoDigits(hour)),
                                            isBenchmark
                                        )
                                ),
                                "in2w_key32" to i2wUtils.getKey32(adUnitId, isBenchmark),
                                "in2w_key34" to "a18",
                                "in2w_key35" to "53r3"
                            ).toMap().toMutableMap()

                        }
                    }

                    // Reached when isBenchmark is null, meaning the flag is absent or matches
                    // neither list; the empty values replace any in2w keys already on the request.
                    if (targeting == null) {
                        targeting = mapOf(
                            "in2w_key16" to "",
                            "in2w_key20" to "",
                            "in2w_key21" to "",
                            "in2w_key23" to "",
                            "in2w_key24" to "",
                            "in2w_key26" to "",
                            "in2w_key28" to "",
                            "in2w_key30" to "",
                            "in2w_key31" to "",
                            "in2w_key32" to "",
                            "in2w_key34" to "",
                            "in2w_key35" to ""
                        )
                    }
                } catch (e: Exception) {
                    // Any exception while building labels gives the same empty keys plus empty
                    // in2w_upa price, bidder and size keys, which overwrite whatever the request
                    // held under those names.
                    targeting = mapOf(
                        "in2w_key16" to "",
                        "in2w_key20" to "",
                        "in2w_key21" to "",
                        "in2w_key23" to "",
                        "in2w_key24" to "",
                        "in2w_key26" to "",
                        "in2w_key28" to "",
                        "in2w_key30" to "",
                        "in2w_key31" to "",
                        "in2w_key32" to "",
                        "in2w_key34" to "",
                        "in2w_key35" to "",
                        "in2w_upa_price" to "",
                        "in2w_upa_price2" to "",
                        "in2w_upa_price3" to "",
                        "in2w_upa_bidder" to "",
                        "in2w_upa_bidder2" to "",
                        "in2w_upa_bidder3" to "",
                        "in2w_upa_size" to ""
                    )
                }
            }

            // Writes into the request's custom targeting bundle, replacing any existing values
            // under the same keys.
            targeting?.forEach {
                adRequest.customTargeting.putString(it.key, it.value)
            }

        }
    }
}
