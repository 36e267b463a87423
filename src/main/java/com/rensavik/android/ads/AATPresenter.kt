/*
 * Routes ad placements across the ad providers named in remote config and tracks one request
 * object per placement tag in a shared map. onApplicationCreate must run first: it sets the
 * lateinit fields that most methods read, initializes each configured provider with this presenter
 * as its callback, and picks the tablet or phone placement tags. Request methods put request
 * objects into the map. Providers then report back through adLoaded and adFailed, which hand the
 * result to the matching request type and drop the entry once that request reports completion.
 * Interstitials are gated by a countdown, and reward videos report earned incentives through a
 * stored listener.
 */
package com.rensavik.android.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.MoPubProvider
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.GeoLocationUtil
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.ads.PlacementType
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
object AATPresenter : AdPresenter {

    /**
     * Set in onApplicationCreate; isNewUser and the geo targeting calls read it, so they throw if
     * called before then.
     */
    private lateinit var prefs: PrefsDecorator

    /**
     * A null session here counts as "no session", which makes the ad eligibility checks return
     * false.
     */
    internal lateinit var sessionKernel: SessionKernel

    /**
     * INTERSTITIAL and BANNER are assigned only by setDeviceType, so any read before
     * onApplicationCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var INTERSTITIAL: String

    private lateinit var BANNER: String

    private lateinit var application: HornetApplication

    /**
     * Keyed by placement tag, with at most one request per tag; entries are replaced by new
     * requests and removed by the provider callbacks once the request reports isCompleted.
     */
    private val adUnitRequests = HashMap<String, AdRequest>()

    /**
     * Stays null until the first interstitial triggering event, and tryShowInterstitialAd treats
     * null as 1, so no interstitial can show before that event. It can go below zero when no show
     * succeeds, and any value at or below zero still allows a show.
     */
    private var interstitialCountdown: Int? = null

    /**
     * Callback interface used whenever showing ad if you care about whether or not it was actually shown.
     *
     * For reward videos, be sure not to give a reward unless [userEarnedIncentive] is called!
     */
    interface RewardVideoListener {

        /** Returns whether a reward video is available. */
        fun isRewardVideoAvailable(): Boolean

        /** Called when the user has completed a reward video and earned a reward. */
        fun userEarnedIncentive()
    }

    /**
     * Replaced by setRewardVideoListener or tryShowRewardVideo; only an incentive for the "hrv"
     * tag invokes it.
     */
    private var rewardVideoListener: RewardVideoListener? = null

    /**
     * The cast throws if the Application is not a HornetApplication. When remote config has no
     * advertising display config, getAllProviders is null and no provider is initialized.
     */
    override fun onApplicationCreate(application: Application) {
        this.application = application as HornetApplication
        this.prefs = PrefsDecorator(application)

        sessionKernel = SessionKernel.getInstance(application)

        val allProviders = getAllProviders()
        allProviders?.forEach { settings ->
            getProvider(settings).init(application, this)
        }

        setDeviceType()

    }

    /**
     * Reads the R.bool.tablet resource, so the placement tags follow the device's resource
     * qualifiers rather than a runtime size check.
     */
    private fun setDeviceType() {
        if (application.resources.getBoolean(R.bool.tablet)) {
            BANNER = "htb"
            INTERSTITIAL = "hti"
        } else {
            BANNER = "hpb"
            INTERSTITIAL = "hpi"
        }
    }

    /**
     * Forwards the activity lifecycle to each configured provider; getProvider resolves every name
     * to MoPubProvider, so repeated names call the same object again.
     */
    override fun onResume(activity: Activity) {
        getAllProviders()?.forEach { settings ->
            getProvider(settings).onActivityResume(activity)
        }
    }

    override fun onPause(activity: Activity) {
        getAllProviders()?.forEach { settings ->
            getProvider(settings).onActivityPause(activity)
        }
    }

    /**
     * Returns null when remote config has no advertising display config, in which case callers
     * skip their provider loops.
     */
    private fun getAllProviders(): Array<String>? =
            FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getAllProviders()

    override fun adStartedLoading(placementTag: String, adProvider: String) {}

    /**
     * A request that is only partly satisfied stays in the map so it can receive later callbacks.
     * A load for a tag with no stored request is only logged. For native requests a null ad is
     * ignored, but the completion check still runs.
     */
    override fun adLoaded(placementTag: String, adProvider: String, ad: NativeAd?) {
        val request = adUnitRequests[placementTag]
        if (request != null) {
            Crashlytics.log(Log.VERBOSE, "HornetApp", "Placement $placementTag from provider $adProvider loaded " +
                    "successfully")

            if (request is NativeAdRequest) {
                if (ad != null) {
                    request.nativeAdLoaded(ad)
                }
            } else if (request is BannerAdRequest) {
                request.adLoaded()
            } else if (request is MRecAdRequest) {
                request.adLoaded()
            } else if (request is InterstitialAdRequest) {
                request.adLoaded()
            } else if (request is VideoAdRequest) {
                request.adLoaded()
            } else {
                Crashlytics.log(Log.ERROR, "HornetApp", "Placement $placementTag loaded with unknown request type")
            }

            if (request.isCompleted) {
                adUnitRequests.remove(placementTag)
            }
        } else {
            Crashlytics.log(Log.ERROR, "HornetApp", "Placement $placementTag loaded without valid request")
        }
    }

    /**
     * Mirrors adLoaded: the failure goes to the matching request type, and the entry is removed
     * only once the request reports it is completed.
     */
    override fun adFailed(placementTag: String, adProvider: String) {
        val request = adUnitRequests[placementTag]
        if (request != null) {
            Crashlytics.log(Log.VERBOSE, "HornetApp", "Placement $placementTag from provider $adProvider failed to " +
                    "load")

            if (request is NativeAdRequest) {
                request.nativeAdFailed()
            } else if (request is BannerAdRequest) {
                request.adFailed()
            } else if (request is MRecAdRequest) {
                request.adFailed()
            } else if (request is InterstitialAdRequest) {
                request.adFailed()
            } else if (request is VideoAdRequest) {
                request.adFailed()
            } else {
                Crashlytics.log(Log.ERROR, "HornetApp", "Placement $placementTag failed with unknown request type")
            }

            if (request.isCompleted) {
                adUnitRequests.remove(placementTag)
            }
        } else {
            Crashlytics.log(Log.ERROR, "HornetApp", "Placement $placementTag failed without valid request")
        }
    }

    /**
     * The provider pausing the app for an ad is logged as an ad click event, tagged with the
     * provider name and placement tag.
     */
    override fun pausedForAd(placementTag: String, adProvider: String) {
        Analytics.log(EventIn.Ad.Clicked(
                provider being adProvider,
                "unitId" being placementTag
        ))
    }

    override fun resumedForAd(placementTag: String, adProvider: String) {}

    /**
     * Only the "hrv" placement pays out to the listener; incentives for any other tag are ignored.
     */
    override fun adIncentiveEarned(placementTag: String, adProvider: String) {
        when (placementTag) {
            "hrv" -> rewardVideoListener?.userEarnedIncentive()
        }
    }

    /**
     * Only the five native tags are preloaded. A request is made only when that tag's cache holds
     * no ad and there is no pending request, and the empty listener means nothing is notified when
     * it loads.
     */
    fun preloadAdUnit(placementTag: String) {
        when (placementTag) {
            "hns", "hnp", "hng", "hnt", "hnf" -> {
                val adCache = NativeAdCache.getNativeAdCache(placementTag)
                if (adCache.availableAds < 1) {
                    val request = adUnitRequests[placementTag]
                    if (request == null || request.isCompleted) {
                        requestNativeAd(placementTag, {})
                    }
                }
            }
            else -> {} // other placements are not preloaded
        }
    }

    /**
     * Only providers that are MoPubProvider instances show a consent prompt; other provider types
     * are skipped.
     */
    fun setupGDPR(activity: Activity) {
        getAllProviders()?.forEach { settings ->
            val provider = getProvider(settings)

            if (provider is MoPubProvider) {
                provider.showGdprConsent(activity)
            }
        }
    }

    /**
     * Runs once per configured provider, so each provider gets its own copy of the personal and
     * contextual parameters.
     */
    fun setupTargeting(session: SessionData.Session, context: Context) {

        getAllProviders()?.forEach { settings ->
            val provider = getProvider(settings)

            // Setup personalized parameters.
            session.profile?.let { profile ->
                if (profile.age != 0) {
                    // fuzz age so that users aren't trivially identified by their age
                    val age = (profile.age + (Math.random() * 6 - 3)).toInt()
                    val saneAge = Math.max(age, 18) // never report an age below 18

                    provider.addPersonalTargetingParameter(Pair("m_age", listOf(saneAge.toString())))
                    provider.setAge(saneAge)
                }
                provider.setGender("m")

                // The geo lookup is asynchronous, so the non-personalized parameters may be added
                // after setupTargeting returns. If the lookup fails, no geo parameters are added.
                if (session.settings?.hasFeatureEnabled(SessionData.Session.Settings.Feature.LOCATION_CHECK) == true) {
                    GeoLocationUtil.performAdGeo(context, prefs).subscribeBy({ _ ->
                        // errors are ignored
                    }) {
                        configureNonPersonalizedParameter(provider)
                    }
                }
            }

            // Added for every provider, even when the session has no profile.
            provider.addContextualTargetingParameter(Pair("m_hasPremium", listOf(premiumIsActive(session).toString())))
            provider.addPersonalTargetingParameter(Pair("m_gender", listOf("m")))
        }
    }

    /**
     * Each entry of the saved IPQ score map becomes one contextual parameter whose value is the
     * entry's toString. The country is added only when the saved IP and GPS locations match.
     */
    internal fun configureNonPersonalizedParameter(provider: AdProvider) {
        val iqScore = GeoLocationUtil.getIPQScore(prefs)
        for ((key, value) in iqScore) {
            provider.addContextualTargetingParameter(Pair(key, listOf(value.toString())))
        }

        if (GeoLocationUtil.isIpAndLocationMatch(prefs)) {
            provider.addContextualTargetingParameter(Pair("m_country", listOf(GeoLocationUtil.getSavedGPSCountry(prefs))))
        }
    }

    /**
     * Call this function when an event occurs that should possibly show an interstitial (i.e. when starting a new
     * activity). The interstitial is pre-fetched when this function is called, but it won't be shown yet.
     * The actual decision as to whether or not to show will be made when tryShowInterstitialAd is called, so call it
     * wherever you actually want to show.
     */
    fun notifyInterstitialTriggeringEvent(context: Context?) {
        // Prefetches the interstitial and then advances the countdown. With repeatCount 3, the
        // first event sets the countdown to 3 because null minus 1 stays null. The next events
        // take it to 2, 1 and then 0, so the fourth event makes a show possible.
        val interstitialSettings = FirebaseRemoteConfigHelper.getAdConfig(INTERSTITIAL)
        if (interstitialSettings.enabled && sessionExistsAndPremiumIsNotActive()) {
            requestInterstitialAd(INTERSTITIAL, context = context)
            interstitialCountdown = (interstitialCountdown?.minus(1)) ?: interstitialSettings.repeatCount
            Crashlytics.log(Log.VERBOSE, "HornetApp", "new interstitial countdown = $interstitialCountdown")
        }
    }

    fun tryShowInterstitialAd() {
        val interstitialSettings = FirebaseRemoteConfigHelper.getAdConfig(INTERSTITIAL)
        // A show also needs a stored InterstitialAdRequest for the current interstitial tag. The
        // countdown is reset only when showInterstitial reports success, so a failed show leaves
        // it at or below zero.
        if (interstitialSettings.enabled && sessionExistsAndPremiumIsNotActive() && (interstitialCountdown ?: 1) <= 0) {
            (adUnitRequests[INTERSTITIAL] as? InterstitialAdRequest)?.let { request ->
                val success = request.showInterstitial()
                if (success) {
                    resetInterstitialCountdown()
                }
            }
        }
    }

    fun resetInterstitialCountdown() {
        val interstitialSettings = FirebaseRemoteConfigHelper.getAdConfig(INTERSTITIAL)
        Crashlytics.log(Log.VERBOSE, "HornetApp", "resetInterstitialCountdown()")
        // When interstitials are disabled or the user is ineligible, the countdown keeps its
        // current value.
        if (interstitialSettings.enabled && sessionExistsAndPremiumIsNotActive()) {
            interstitialCountdown = interstitialSettings.repeatCount
        }
    }

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        rewardVideoListener = listener
    }

    /**
     * The listener is stored even when no video can be shown, so a later "hrv" incentive still
     * reaches it. The method returns false when no VideoAdRequest is stored under "hrv".
     */
    fun tryShowRewardVideo(listener: RewardVideoListener): Boolean {
        rewardVideoListener = listener
        var success = false
        (adUnitRequests["hrv"] as? VideoAdRequest)?.let {
            success = it.showVideo()
        }
        return success
    }

    /**
     * Returns true when any eligible provider for the placement reports an ad; with no providers
     * the result is false.
     */
    fun hasAdForPlacement(placement: String) = getProvidersForPlacement(placement).any { getProvider(it).hasAdForPlacement(placement) }

    fun sessionExistsAndPremiumIsNotActive(): Boolean {
        // This also excludes users inside the ad-free window. The paywall variant below checks
        // only the session and premium state.
        return !isNewUser() && sessionKernel.session.let { it != null && !premiumIsActive(it) }
    }

    fun sessionExistsAndPremiumIsNotActiveForPaywalls(): Boolean {
        return sessionKernel.session.let { it != null && !premiumIsActive(it) }
    }

    fun isNewUser(): Boolean {
        val advertisingDisplayConfig = FirebaseRemoteConfigHelper.advertisingDisplayConfig
        val adFreeDays = advertisingDisplayConfig?.adFreeDays ?: 0
        // Whole days are truncated. With adFreeDays 3 and activation 2.5 days ago, the day count
        // is 2, which is at most 3, so the user counts as new. A missing timestamp reads as 0,
        // giving a huge day count, so the user is not new. A config of 0 days or no config means
        // no user is ever new.
        return adFreeDays > 0 && TimeUnit.DAYS.convert(System.currentTimeMillis() - prefs.accountActivatedTimestamp().getOr(0L), TimeUnit.MILLISECONDS) <= adFreeDays
    }

    fun premiumIsActive(session: SessionData.Session): Boolean {
        return session.account.premium.isActive
    }

    fun isPlacementEnabled(placementTag: String): Boolean {
        val placementConfig = FirebaseRemoteConfigHelper.getAdConfig(placementTag)
        // A placement needs both the config flag and at least one provider that is in the overall
        // provider list.
        return placementConfig.enabled && getProvidersForPlacement(placementTag).isNotEmpty()
    }

    fun requestVideoAd(placementTag: String,
                       context: Context,
                       showImmediately: Boolean = false,
                       onAvailable: ((placementTag: String, success: Boolean) -> Unit)? = null) {
        if (!isPlacementEnabled(placementTag)) return

        val request = adUnitRequests[placementTag]
        // While a request for the tag is still pending it is kept, and the new showImmediately and
        // onAvailable arguments are dropped.
        val isPending = request != null && !request.isCompleted

        if (!isPending) {
            adUnitRequests[placementTag] = VideoAdRequest(placementTag, context, showImmediately, onAvailable)
        }
    }

    fun requestInterstitialAd(placementTag: String,
                              showImmediately: Boolean = false,
                              onAvailable: ((placementTag: String) -> Unit)? = null,
                              context: Context? = null) {
        if (!isPlacementEnabled(placementTag)) return

        val request = adUnitRequests[placementTag]
        // Same rule as for video: a pending interstitial request keeps its original callback and
        // context.
        val isPending = request != null && !request.isCompleted

        if (!isPending) {
            adUnitRequests[placementTag] = InterstitialAdRequest(placementTag, showImmediately, onAvailable, context)
        }
    }

    fun requestBannerAd(placementTag: String,
                        context: Context?,
                        listener: ((View?, String) -> Unit)?) {
        debugx("i-cb...requestBannerAd $placementTag")
        if (!isPlacementEnabled(placementTag)) return

        // Unlike the video and interstitial requests, a banner request always replaces any stored
        // request for the tag before delayedInit runs.
        val request = BannerAdRequest(placementTag, PlacementType.BANNER, context, listener)
        adUnitRequests[placementTag] = request
        request.delayedInit()
    }

    fun requestMRecAd(context: Context?, listener: ((MRecAd?) -> Unit)?) {
        if (!isPlacementEnabled("hmrec")) return

        // MRec always uses the fixed "hmrec" tag, matching getMRecAd.
        val request = MRecAdRequest("hmrec", PlacementType.MREC, context, listener)
        adUnitRequests["hmrec"] = request
        request.delayedInit()
    }

    /**
     * When [listener] is called, the ad can be fetched with getNativeAd(placementTag).
     */
    fun requestNativeAd(placementTag: String,
                        listener: ((placementTag: String) -> Unit)? = null,
                        context: Context? = null) {
        if (!isPlacementEnabled(placementTag)) return

        // Only the first call for a tag creates a request. Later calls while an entry exists
        // attach their listener to the stored NativeAdRequest, and a null listener or a non-native
        // entry is ignored.
        if (!adUnitRequests.containsKey(placementTag)) {
            adUnitRequests[placementTag] = NativeAdRequest(placementTag, listener, context)
        } else {
            listener?.let { (adUnitRequests[placementTag] as? NativeAdRequest)?.handleAnotherRequest(it) }
        }
    }

    fun getNativeAd(placementTag: String): NativeAd? {
        // Reads the shared native ad cache rather than the request map, so it works only after a
        // request has filled the cache.
        return NativeAdCache.getNativeAdCache(placementTag).getAd() // If no ad available, returns null
    }

    /**
     * Gets the MRecAd view from a provider.
     */
    fun getMRecAd(provider: String): View? {
        // Asks the named provider for its "hmrec" view; since getProvider maps every name to
        // MoPubProvider, the argument does not change which provider is asked.
        return getProvider(provider).getPlacementView("hmrec")
    }


    private fun getProvidersForPlacement(placementTag: String): Array<String> {
        // Keeps only the placement's providers that also appear in the overall provider list. For
        // example, if the placement lists two providers but only one is in the overall list, one
        // name is returned. With no display config the MoPub provider name is used alone.
        return (FirebaseRemoteConfigHelper.advertisingDisplayConfig?.let { config ->
            config.getProvidersForPlacement(placementTag).map { it.provider }
                .filter { it in config.getAllProviders() }.toTypedArray()
        } ?: arrayOf(MoPubProvider.getProvider()))
    }


    fun getProvider(provider: String): AdProvider {
        // Every name, known or not, resolves to MoPubProvider.
        return when (provider) {
            MoPubProvider.getProvider() -> MoPubProvider
            else -> MoPubProvider
        }
    }

    private fun removeNonPersonalizedParamter(provider: AdProvider) {

    }
}
