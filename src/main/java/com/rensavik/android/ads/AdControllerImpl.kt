/*
 * Coordinates ad loading: it picks the active ad providers from remote config, decides whether a
 * placement may show ads, starts one request per placement tag and receives the load and failure
 * callbacks. Requests live in adUnitRequests keyed by tag. Banner, MREC, interstitial and video
 * requests are removed once completed, while native requests stay and pass their results to
 * NativeAdCache, which queues and retries. Activity resume and pause are forwarded to every active
 * provider, and the first resume also precaches native placements. Providers are resolved from
 * their name strings by getProvider.
 */
package com.rensavik.android.ads

import android.content.Context
import android.util.Log

import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.ads.providers.admob.AdMobProvider
import com.rensavik.android.ads.providers.applovin.AppLovinProvider
import com.rensavik.android.ads.providers.hybid.HybidBidder
import com.rensavik.android.ads.providers.hybid.HybidProvider
import com.rensavik.android.ads.providers.inmobi.InmobiBidder
import com.rensavik.android.ads.providers.inmobi.InmobiProvider
import com.rensavik.android.ads.providers.mintegral.MintegralBidder
import com.rensavik.android.ads.providers.mintegral.MintegralProvider
import com.rensavik.android.ads.providers.nimbus.NimbusBidder
import com.rensavik.android.ads.providers.nimbus.NimbusProvider
import com.rensavik.android.ads.providers.pangle.PangleBidder
import com.rensavik.android.ads.providers.pangle.PangleProvider
import com.rensavik.android.ads.providers.pubmatic.PubmaticBidder
import com.rensavik.android.ads.providers.pubmatic.PubmaticProvider
import com.rensavik.android.ads.providers.smaato.SmaatoBidder
import com.rensavik.android.ads.providers.smaato.SmaatoProvider
import com.rensavik.android.ads.providers.vungle.VungleBidder
import com.rensavik.android.ads.providers.vungle.VungleProvider
import com.rensavik.android.ads.providers.yandex.YandexProvider
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.features.premium_plan.membership.LeveledMembershipPermission
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper
import com.rensavik.commons.feature.triggers.TriggerController
import com.rensavik.commons.feature.triggers.TriggerEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Kotlin object, so every field below is process-wide state shared by all callers.
 */
object AdControllerImpl : AdController {
    /**
     * Null until assigned from outside; while null, the activation timestamp reads as 0 and
     * content-matching URLs are neither merged from nor saved to storage.
     */
    var prefs: PrefsDecorator? = null
    /**
     * Placement tag used by requestInterstitial; getAdType also lists it as an interstitial tag.
     */
    var interstitialTag = "hpi"
    var bannerTag = "hpb"
    /**
     * Recomputed on every access, so log lines carry the current remote config group, or null when
     * that config is absent.
     */
    val TAG get() = "AdController(${FirebaseRemoteConfigHelper.advertisingDisplayConfig?.group})"

    /** Map of placement tags to last request instance */
    val adUnitRequests = HashMap<String, AdRequest>()

    /**
     * Guards the one-time native precache in onResume; it is set before the config is read, so a
     * missing config on the first resume is not retried later.
     */
    var preloadCompleted = false

    @JvmOverloads
    fun onResume(activity: PresenterBaseActivity<*>) {
        // Goes through getAllProviders, which may first load the provider list from remote config
        // and initialize those providers.
        getAllProviders().forEach { c ->
            getProvider(c).onActivityResume(activity)
        }
        if (!preloadCompleted) {
            preloadCompleted = true
            FirebaseRemoteConfigHelper.getNativeAdsConfig()?.apply {
                placements.keys.forEach {
                    getConfig(it)?.apply {
                        // Only placements that are both enabled and marked precache are loaded
                        // ahead, with the first fallback entry (or null) as fallback unit and the
                        // configured cacheSize.
                        if (enabled && precache) {
                            val provider = fallback?.firstOrNull()
                            requestFullscreenNativeAd(it, provider, cacheSize = cacheSize)
                        }
                    }
                }
            }
        }
    }

    @JvmOverloads
    fun onPause(activity: PresenterBaseActivity<*>) {
        getAllProviders().forEach { c ->
            getProvider(c).onActivityPause(activity)
        }
    }

    /**
     * Null means not loaded yet; getAllProviders fills it lazily from remote config.
     */
    var activeProviders: List<String>? = null

    fun getAllProviders(): List<String> {
        if (activeProviders == null) {
            updateActiveProviders(FirebaseRemoteConfigHelper.advertisingDisplayConfig?.allProviders)
        }

        // Still null when remote config has no provider list; an empty list is returned and the
        // next call tries again.
        return activeProviders ?: listOf()
    }

    fun updateActiveProviders(newProviders: List<String>?) {
        if (newProviders == null) return

        // The list is replaced only when it gains a name not already present, and a null active
        // list counts as a change. Example: active [a, b] with new [a] keeps [a, b]; new [a, c]
        // replaces it with [a, c].
        if (activeProviders?.containsAll(newProviders) != true) {
            activeProviders = newProviders

            // new providers may have appeared, initialize them
            HornetApplication.hornetApplicationReference?.get()?.let { app ->
                getAllProviders().forEach {
                    AdControllerImpl.getProvider(it).init(app, this)
                }
            }
        }
    }

    fun sessionExistsAndPremiumIsNotActive(): Boolean {
        val adFreeDuration = FirebaseRemoteConfigHelper.advertisingDisplayConfig?.adFreeDays ?: 0
        // Whole days since account activation; toDays truncates, so 3.9 days counts as 3. A
        // missing timestamp reads as 0, which gives an elapsed time of decades.
        val sessionTimeElapsed =
            TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - (prefs?.getLongPref(0L, "accountActivatedTimestamp")?.getOr(0L) ?: 0L))
        // Example: adFreeDays 3 with 4 days elapsed gives 4 > 3, true; 3 days elapsed gives false.
        // An ad-free setting of 0 or below, or a missing config, skips the wait.
        val sessionExists = (sessionTimeElapsed > adFreeDuration || (adFreeDuration <= 0))
        return sessionExists && !SimpleDi.hasPremium
    }

    /**
     * Non-legacy accounts always get true; legacy premium accounts get true only while the unlock
     * permission check returns false.
     */
    fun sessionExistsAndPremiumIsNotActiveForPaywalls(): Boolean =
        if (SimpleDi.isLegacyPremium()) {
            (!LeveledMembershipPermission.isGuyUnLockedEnabled())
        } else {
            true
        }

    /**
     * Retrieves next native ad from cache for provided placement
     */
    fun getNativeAd(placementTag: String): NativeAdWrapper? {
        // Uses this tag's cache with no fallback, NATIVE type and preCache 1, and returns whatever
        // its getAd yields.
        return NativeAdCache.getNativeAdCache(placementTag, null, PlacementType.NATIVE, 1).getAd()
    }

    @JvmOverloads
    fun requestFullscreenNativeAd(
        adUnit: String,
        fallbackAdUnit: String? = null,
        nativeAdCallback: NativeAdRequest.Callback? = null,
        context: Context? = null,
        cacheSize: Int = 0
    ) {
        val tag = adUnit
        val callback = nativeAdCallback
        if (!isPlacementEnabled(tag)) {
            return
        }
        // The first call per tag creates the request; later calls add their callback, which may be
        // null, to that request's queue, and the queue is processed at once if the request has
        // already completed.
        if (!adUnitRequests.containsKey(tag)) {
            adUnitRequests[tag] = NativeFullscreenAdRequest(tag, fallbackAdUnit, callback, cacheSize, context)
        } else {
            (adUnitRequests[tag] as? NativeFullscreenAdRequest)?.apply {
                requestQueue.add(callback)
                if (isCompleted)
                    processRequestQueue()
            }
        }
    }

    /**
     * Pre-loads an interstitial for the interstitial placement unless a request is still pending
     *
     * @param context Context used for the request
     * @param passive Passed on to the interstitial request
     */
    fun requestInterstitial(context: Context, passive: Boolean) {
        // Only request once the ad-free period has passed and premium is not active
        if (sessionExistsAndPremiumIsNotActive() && isPlacementEnabled(interstitialTag)) {
            val oldRequest = adUnitRequests[interstitialTag]
            // True when there is no earlier request or it has completed, so a pending interstitial
            // is never replaced.
            if (oldRequest?.isCompleted != false) {
                adUnitRequests[interstitialTag] = InterstitialAdRequest(interstitialTag, passive, null, context)
            }
        }
    }

    /**
     * Get the type of ads for the given placement
     *
     * @param tag Ad placement
     *
     * @return PlacementType of the given placement
     */
    fun getAdType(tag: String?): PlacementType {
        // Unlisted tags, null included, map to UNKNOWN, which isPlacementEnabled treats as
        // disabled.
        return when (tag) {
            "hpb", "htb" -> PlacementType.BANNER
            "hmrec" -> PlacementType.MREC
            "hpi", "hti", "hai" -> PlacementType.INTERSTITIAL
            "hnf", "hng", "hnh", "hnp", "hnt", "hnv" -> PlacementType.NATIVE
            else -> PlacementType.UNKNOWN
        }
    }

    /**
     * Set urls that should be used by matching providers when
     * displaying ads near matched content.
     *
     * When fewer than 10 urls are given, they are merged with existing values from prefs
     */
    @JvmStatic
    fun setContentMatchingUrls(urls: List<String>) {
        // Stored URLs are appended, so new ones win over them once distinct and take(10) are
        // applied. Stored [a, b] plus new [b, c] gives [b, c, a]. With 10 stored URLs, the
        // stored ones beyond ten are dropped.
        val newUrls = if (urls.size < 10) {
            urls.toMutableList().apply {
                // Append urls stored in prefs
                addAll((prefs?.getStringPref("contentMatching", "")?.getOr("") ?: "").split(",").filter { it.isNotBlank() })
            }
        } else {
            // Ten or more new URLs skip the stored ones, and only the first ten distinct new URLs
            // are kept.
            urls
        }.distinct().take(10)
        // Cleared and refilled in place, so anything holding this shared list sees the new
        // contents.
        AdProvider.contentMatchingUrls.apply {
            clear()
            addAll(newUrls)
        }
        // Store new urls in prefs
        prefs?.getStringPref("contentMatching", "")?.put(newUrls.joinToString(","))
    }

    fun isPlacementEnabled(placement: String): Boolean {
        val tag = placement
        // Any premium status, or a non-expired remove-ads entitlement, disables every placement
        // before the config is consulted.
        return if (!SimpleDi.hasPremium && !(SimpleDi.client()?.entitlementKernel?.getNotExpiredEntitlement(Entitlement.removeAds) != null)) {
            when (getAdType(tag)) {
                PlacementType.NATIVE, PlacementType.NATIVE_FULLSCREEN -> {
                    FirebaseRemoteConfigHelper.getNativeAdsConfig()?.let {
                        // A native placement needs its config enabled, at least one provider and a
                        // position above 0; a null position counts as 0, and a missing config
                        // entry gives false.
                        it.getConfig(tag)?.let { c ->
                            c.enabled && getProvidersForPlacement(tag).isNotEmpty() && ((c.position ?: 0) > 0)
                        } ?: false
                    } ?: false
                }
                PlacementType.UNKNOWN -> false
                else -> {
                    // Other known types need only the config's enabled flag and at least one
                    // provider for the tag.
                    FirebaseRemoteConfigHelper.getAdConfig(tag).enabled && getProvidersForPlacement(tag).isNotEmpty()
                }
            }
        } else {
            return false
        }
    }

    /**
     * Branches are tried top to bottom; null or unrecognized names fall back to
     * AdMobProvider.getInstance with an empty name.
     */
    fun getProvider(provider: String?): AdProvider {
        return when {
            // The non-null assertion holds because the contains check passes only for a non-null
            // name and the other alternative compares with a literal.
            provider?.contains("hornet-gam") == true || provider == "google" -> AdMobProvider.getInstance(provider!!)
            YandexProvider.provider == provider -> YandexProvider
            "nimbus" == provider -> NimbusProvider()
            AppLovinProvider.provider == provider -> AppLovinProvider
            PangleProvider.provider == provider -> PangleProvider
            "hornet-bidder" == provider -> AuctionController.controllers.getOrPut("hornet-bidder") { AuctionController("hornet-bidder") }
            "inmobi" == provider -> InmobiProvider()
            "pubmatic" == provider -> PubmaticProvider()
            HybidProvider.provider == provider -> HybidProvider()
            VungleProvider.provider == provider -> VungleProvider()
            MintegralProvider.provider == provider -> MintegralProvider()
            "smaato" == provider -> SmaatoProvider()
            else -> AdMobProvider.getInstance("")
        }
    }

    /**
     * Casts the provider to the type matching the bidder name, so a provider of another type
     * throws ClassCastException; unknown names fall back to NimbusBidder, which takes any
     * provider.
     */
    fun getAdBidder(provider: AdProvider, adBidder: String): HornetBidder = when (adBidder) {
        "pangle" -> PangleBidder(provider as PangleProvider)
        "vungle" -> VungleBidder(provider as VungleProvider)
        "nimbus" -> NimbusBidder(provider)
        "inmobi" -> InmobiBidder(provider as InmobiProvider)
        "pubmatic" -> PubmaticBidder(provider as PubmaticProvider)
        "hybid" -> HybidBidder(provider as HybidProvider)
        "mintegral" -> MintegralBidder(provider as MintegralProvider)
        "smaato" -> SmaatoBidder(provider as SmaatoProvider)
        else -> NimbusBidder(provider)
    }

    fun getProvidersForPlacement(tag: String?): List<String> {
        // Provider names come back in the order the config lists them for the tag, or as an empty
        // list when the config is missing.
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getProvidersForPlacement(tag)?.map {
            it.provider
        } ?: listOf()
    }

    /**
     * Notifies the pending request for placement [tag] that its ad failed to load
     */
    override fun adFailed(tag: String, provider: String, message: String) {
        // The failure is recorded as an event argument before the request lookup, so it is kept
        // even when no request exists.
        AdProvider.addEventArgument(tag, being("${provider}_status", message))
        adUnitRequests[tag]?.also {
            Log.d(TAG, "$tag from provider $provider failed to load: $message")
            val isNativeRequest = it is NativeAdRequest
            when (it) {
                is NativeAdRequest -> {
                    NativeAdCache.getNativeAdCache(it.tag, it.fallback, it.type, it.preCache).apply {
                        val localQueue = requestQueue
                        // Acts only when the cache returned belongs to this tag.
                        if (it.tag == placementTag) {
                            // Example: counts 1 and 2 schedule another load on the main thread
                            // after 2000 ms; at 3 the head of the cache's queue is dropped,
                            // isLoading is cleared and processQueue runs.
                            retryCount++
                            if (retryCount <= 2) {
                                AndroidSchedulers.mainThread().scheduleDirect(
                                    { requestNativeAd(it.tag) }, 2000, TimeUnit.MILLISECONDS
                                )
                            } else {
                                if (localQueue.isNotEmpty()) {
                                    localQueue.pop()
                                }
                                isLoading = false
                                processQueue()
                            }
                        }
                    }
                    // The request's own adFailed runs after the cache handling, whether or not a
                    // retry was scheduled.
                    it.adFailed()
                }
                is BannerAdRequest -> it.adFailed()
                is MRecAdRequest -> it.adFailed()
                is InterstitialAdRequest -> it.adFailed()
                is VideoAdRequest -> it.adFailed()
                else -> Log.d(TAG, "Placement $tag failed with unknown request type")
            }
            // Native requests stay in adUnitRequests so later requestFullscreenNativeAd calls can
            // join their queue.
            if (it.isCompleted && !isNativeRequest) {
                // Note: Native ads behave differently - they are stored in a cache that dispatches requests
                adUnitRequests.remove(tag)
            }
        } ?: Log.d(TAG, "Placement $tag failed without valid request")
    }

    /**
     * Notifies current listener that ad has finished loading
     */
    override fun adLoaded(tag: String, provider: String, ad: NativeAdWrapper?) {
        adUnitRequests[tag]?.also {
            Log.d(TAG, "$tag from provider $provider loaded successfully")
            // Success is recorded as fill before the request type is examined.
            AdProvider.addEventArgument(tag, being("${provider}_status", "fill"))
            val isNativeRequest = it is NativeAdRequest
            when (it) {
                is NativeAdRequest -> {
                    // A null ad for a native request adds nothing and leaves the cache's loading
                    // state unchanged.
                    ad?.let { nativeAd ->
                        NativeAdCache.getNativeAdCache(it.tag, it.fallback, it.type, it.preCache).apply {
                            if (it.tag == placementTag) {
                                adList.add(nativeAd)
                                isLoading = false
                                processQueue()
                            }
                        }
                    }
                }
                is BannerAdRequest -> it.adLoaded()
                is MRecAdRequest -> it.adLoaded()
                is InterstitialAdRequest -> it.adLoaded()
                is VideoAdRequest -> it.adLoaded()
                else -> Log.d(TAG, "$tag loaded with unknown request type")
            }
            if (it.isCompleted && !isNativeRequest) {
                // Note: Native ads behave differently - they are stored in a cache that dispatches requests
                adUnitRequests.remove(tag)
            }
        } ?: Log.d(TAG, "$tag loaded without valid request")
    }

    /**
     * Notifies current listener that application has been paused for ad view
     */
    override fun pausedForAd(tag: String, provider: String) {
        // Fires for any tag and provider.
        TriggerController.trigger(TriggerEvent.INTERSTITIAL_OPENED)
    }

    /**
     * Notifies current listener that application has been resumed after ad view
     */
    override fun resumedForAd(tag: String, provider: String) {
        TriggerController.trigger(TriggerEvent.INTERSTITIAL_CLOSED)
    }

    override fun adStartedLoading(tag: String, provider: String) {
    }

    interface RewardVideoListener
}
