/*
 * Loads Firebase Remote Config once, on first use of the object, and exposes its values as typed
 * settings parsed from JSON strings with Gson. The init block sets a one-hour minimum fetch
 * interval and XML defaults, then starts fetch(), which retries failures and ends by completing or
 * erroring completableSubject; callers can wait on that subject or check configFetched. Every
 * config property reads its key and parses it again on each access, so nothing parsed is cached
 * here. AdvertisingDisplayConfig turns the per-placement JSON arrays into provider and bidder
 * settings, and the string constants at the end give the remote keys and placement tags.
 */
package com.rensavik.android.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.rensavik.android.R
import com.rensavik.android.ads.providers.MoPubProvider
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.JsonUtils.fullFeaturedGsonInstance
import com.rensavik.android.utils.firebase_config.SourcePointConfig
import com.rensavik.android.features.firebase.WebHostsConfig
import com.rensavik.android.utils.helpers.debug
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit

/**
 * As a Kotlin object, the init block runs once, on the first access to any member, so that first
 * access is what starts the fetch.
 */
object FirebaseRemoteConfigHelper {

    /**
     * Minimum fetch interval in seconds: 3600, one hour, so fetches within an hour of the last
     * fetched values are served from the Remote Config cache.
     */
    private val cacheExpiration: Long = 3600
    /**
     * Set true when fetching ends in success, throttling or failure after the last retry; it stays
     * false on the onError path, and reset() never clears it.
     */
    var configFetched: Boolean = false
    /**
     * Terminal signal of the current fetch: every branch of fetch() but the last completes it, and
     * the last errors it. CompletableSubject replays that end to late subscribers, but reset()
     * swaps in a new instance, so subscribers of the old one hear nothing of later fetches.
     */
    lateinit var completableSubject: CompletableSubject

    init {
        // Created before fetch() runs so the completion listener always has a subject to signal.
        completableSubject = CompletableSubject.create()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build()
        // Settings and XML defaults are applied before the first fetch; keys missing from fetched
        // values fall back to R.xml.remote_config_defaults.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetch()
    }

    /**
     * A getter with no backing field, looked up on every access, which is why init can use it
     * although it is declared below.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * Runs fetchAndActivate and branches on the result in the completion listener. Retry trace:
     * attempts 0, 1 and 2 fail and are retried after 1, 2 and 3 seconds; when attempt 3 fails,
     * retryCount is 3, so the fourth branch logs and completes with the values already active.
     */
    private fun fetch(retryCount: Int = 0) {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Success and both give-up branches set configFetched and complete the subject, so
                // waiting callers go on with whatever values are active.
                configFetched = true
                completableSubject.onComplete()
            } else if (task.exception is FirebaseRemoteConfigFetchThrottledException) {
                // Throttling is tested before the general FirebaseRemoteConfigException branches
                // because it is a subclass and would otherwise be retried; here the subject
                // completes at once and local values are used.
                Crashlytics.log(5, "HornetApp", "Remote config fetch throttled, using local")
                Crashlytics.logException(task.exception)
                configFetched = true
                completableSubject.onComplete()
            } else if (task.exception is FirebaseRemoteConfigException
                    && retryCount < 3) {
                Crashlytics.log(5, "HornetApp", "Remote config fetch failed, retrying")
                Crashlytics.logException(task.exception)
                // Retry with a delay that grows with each attempt
                Schedulers.io().scheduleDirect(Runnable {
                    fetch(retryCount + 1)
                }, retryCount.toLong() + 1, TimeUnit.SECONDS)
            } else if (task.exception is FirebaseRemoteConfigException) {
                // Reached only when retryCount has hit 3: no more attempts are made and the app
                // goes on with local values.
                Crashlytics.log(5, "HornetApp", "FirebaseRemoteConfigFetchException")
                Crashlytics.logException(task.exception)
                configFetched = true
                completableSubject.onComplete()
            } else {
                // Any failure that is not a FirebaseRemoteConfigException errors the subject
                // instead of completing it and leaves configFetched as it was.
                Crashlytics.logException(task.exception)
                completableSubject.onError(task.exception!!)
            }
        }

    }

    fun getGeneralConfig(): GeneralConfig? = generalConfig

    fun getSearchPaywallsConfig(): SearchPaywallsConfig? = searchPaywallsConfig

    fun getWebHosts(): WebHostsConfig? = webHosts

    fun getSourcePointConfig(): SourcePointConfig? = sourcePointConfig

    fun getHoneyShopConfig(): HoneyShopConfig? = honeyShopConfig

    /** The remote config value for the key (empty when unset). */
    fun getString(key: String): String = firebaseRemoteConfig.getString(key)

    /** The native ad units' settings from the "native_ads" remote config (a map by ad unit). */
    fun getNativeAdsConfig(): NativeAdsConfig? {
        // A blank value gives null before Gson runs.
        val json = firebaseRemoteConfig.getString(NATIVE_ADS_CONFIG)
        if (json.isBlank()) return null
        // The TypeToken keeps the Map<String, NativeAdConfig> type arguments, which a plain class
        // literal would erase.
        val type = object : com.google.gson.reflect.TypeToken<Map<String, NativeAdConfig>>() {}.type
        // Malformed JSON gives null instead of throwing; exception types other than
        // JsonSyntaxException are not caught.
        return try {
            NativeAdsConfig(fullFeaturedGsonInstance.fromJson<Map<String, NativeAdConfig>>(json, type))
        } catch (e: com.google.gson.JsonSyntaxException) {
            null
        }
    }

    /**
     * Starts a new fetch with a fresh subject; callers must take completableSubject again after
     * this call, since the old instance is never signaled.
     */
    fun reset() {
        completableSubject = CompletableSubject.create()
        fetch()
    }

    /**
     * Parses the "purchases" key on every access; no exception is caught, so malformed JSON
     * reaches the caller.
     */
    val purchasesConfig: PurchasesConfig?
        get() {
            val jsonPurchases = firebaseRemoteConfig.getString("purchases")
            return fullFeaturedGsonInstance.fromJson(jsonPurchases, PurchasesConfig::class.java)
        }

    /**
     * Reads the "currency" key into the same PurchasesConfig shape as purchasesConfig.
     */
    val honeyPurchasesConfig: PurchasesConfig?
        get() {
            val jsonPurchases = firebaseRemoteConfig.getString("currency")
            return fullFeaturedGsonInstance.fromJson(jsonPurchases, PurchasesConfig::class.java)
        }

    val gridPaywallsConfig: GridPaywallsConfig?
        get() {
            val gridPaywallConfig = firebaseRemoteConfig.getString("paywall_grid")
            return fullFeaturedGsonInstance.fromJson(gridPaywallConfig, GridPaywallsConfig::class.java)
        }


    @get:JvmName("searchPaywallsConfigValue")
    val searchPaywallsConfig: SearchPaywallsConfig?
        get() {
            val jsonSearchPaywallsConfig = firebaseRemoteConfig.getString("paywall_search")
            return fullFeaturedGsonInstance.fromJson(jsonSearchPaywallsConfig, SearchPaywallsConfig::class.java)
        }

    val onboardingConfig: OnBoardingConfig?
        get() {
            val jsonOnboarding = firebaseRemoteConfig.getString("onboarding")

            return fullFeaturedGsonInstance.fromJson(jsonOnboarding, OnBoardingConfig::class.java)
        }

    @get:JvmName("sourcePointConfigValue")
    val sourcePointConfig: SourcePointConfig?
        get() {
            val jsonSourcePoint = firebaseRemoteConfig.getString("sourcepoint")
            return fullFeaturedGsonInstance.fromJson(jsonSourcePoint, SourcePointConfig::class.java)
        }

    @get:JvmName("webHostsValue")
    val webHosts: WebHostsConfig?
        get() {
            val jsonWebHosts = firebaseRemoteConfig.getString("web_hosts")
            debugx("firebase webhost $jsonWebHosts")
            return fullFeaturedGsonInstance.fromJson(jsonWebHosts, WebHostsConfig::class.java)
        }

    fun getAdConfig(adId: String): AdConfig {
        val adConfigJson: String = firebaseRemoteConfig.getString(adId)
        val adConfig = fullFeaturedGsonInstance.fromJson(adConfigJson, AdConfig::class.java)

        debug("$adId : $adConfig")
        // A null parse result becomes the no-argument AdConfig (disabled, no screens, both
        // positions 0), so callers never get null.
        return adConfig ?: AdConfig()
    }

    val advertisingDisplayConfig: AdvertisingDisplayConfig?
        get() {
            val advertisingJson = firebaseRemoteConfig.getString(ADVERTISING_CONFIG)
            // Parsing of the "advertising" JSON is left to
            // FirebaseRemoteConfigUtil.getAdvertising.
            return FirebaseRemoteConfigUtil.getAdvertising(advertisingJson)
        }

    @get:JvmName("generalConfigValue")
    val generalConfig: GeneralConfig?
        get() {
            val generalConfigJson = firebaseRemoteConfig.getString(GENERAL_CONFIG)
            return fullFeaturedGsonInstance.fromJson(generalConfigJson, GeneralConfig::class.java)
        }

    @get:JvmName("honeyShopConfigValue")
    val honeyShopConfig: HoneyShopConfig?
        get() {
            val honeyShopJson = firebaseRemoteConfig.getString(HONEY_SHOP_CONFIG)
            return fullFeaturedGsonInstance.fromJson(honeyShopJson, HoneyShopConfig::class.java)
        }

    val userVideoConfig: UserVideoConfig?
        get() {
            val userVideoJson = firebaseRemoteConfig.getString(USER_VIDEO_CONFIG)
            return fullFeaturedGsonInstance.fromJson(userVideoJson, UserVideoConfig::class.java)
        }

    class OnBoardingConfig(val hook: String? = null, val after_hook: String? = null)

    /**
     * One placement's settings, read from the remote key named by the ad id; the A/B group comes
     * from "ab_group" or its alternate "group". Example for frequency: position_repeat 5 gives 5,
     * while 0 or a negative value gives null.
     */
    class AdConfig(
            @SerializedName(alternate = ["group"], value = "ab_group")
            val group: String? = null,
            val enabled: Boolean = false,
            val screens: List<String> = emptyList(),
            @SerializedName("position_repeat")
            val repeatCount: Int = 0,
            @SerializedName("position_fixed")
            val fixedPosition: Int = 0) {

        /** Rows between two ads, or null when the ad does not repeat. */
        val frequency: Int?
            get() = repeatCount.takeIf { it > 0 }

        /**
         * group is left out of the text.
         */
        override fun toString(): String {
            return "AdConfig(enabled=$enabled, screens=$screens, repeatCount=$repeatCount, fixedPosition=$fixedPosition)"
        }
    }

    /**
     * One native ad unit's settings: whether it shows, the grid row it first appears at, how many
     * ads to keep loaded, and the ad units to fall back to.
     */
    class NativeAdConfig(
            val enabled: Boolean = false,
            val position: Int? = null,
            @SerializedName("cache_size")
            val cacheSize: Int = 0,
            val fallback: List<String>? = null,
            /** Whether ads of the unit are loaded ahead, before a screen asks for one. */
            val precache: Boolean = false)

    /** The native ad units' settings by ad unit id ("hng", "hnf", ...). */
    class NativeAdsConfig(private val configs: Map<String, NativeAdConfig>?) {
        /**
         * An absent map reads as empty, so callers can iterate without a null check; getConfig
         * gives null for an unknown unit or an absent map.
         */
        val placements: Map<String, NativeAdConfig>
            get() = configs ?: emptyMap()

        fun getConfig(adUnit: String): NativeAdConfig? = configs?.get(adUnit)
    }

    /**
     * Per-grid paywall settings from "paywall_grid"; blur_type stays a raw string and is turned
     * into a BlurType only by blurType.
     */
    class GridPaywallsConfig(@field:SerializedName("blur_type") val blur: String?,
                             @field:SerializedName(alternate = ["group"], value = "ab_group")
                             val group: String?,
                             @field:SerializedName("new_guys")
                             val newGuys: GridPaywallConfig?,
                             @field:SerializedName("who_checked_you_out")
                             val whoCheckedMeOut: GridPaywallConfig?,
                             @field:SerializedName("explore")
                             val explore: GridPaywallConfig?,
                             @field:SerializedName("guys")
                             val guys: GridPaywallConfig?,
                             @field:SerializedName("dynamic_grid")
                             val dynamicGrid: GridPaywallConfig?) {

        /**
         * The name is uppercased and looked up with valueOf; a null name skips the let, an unknown
         * name makes valueOf throw, and both end at BLUR. Example: "blur" becomes "BLUR" and gives
         * BlurType.BLUR.
         */
        val blurType: BlurType
            get() {
                try {
                    blur?.uppercase()?.let { return BlurType.valueOf(it) }
                } catch (e: IllegalArgumentException) {
                }
                return BlurType.BLUR
            }

    }

    class GridPaywallConfig(@SerializedName("premium_header") val premiumHeader: Boolean = false,
                            @field:SerializedName("position_fixed") var fixedPosition: Int?)

    /**
     * Keys accept alternate names: "group" for "ab_group" and "who_checked_me_out" for
     * "who_checked_you_out".
     */
    class SearchPaywallsConfig(@field:SerializedName(alternate = ["group"], value = "ab_group")
                               val group: String?,
                               @field:SerializedName(alternate = ["who_checked_me_out"], value = "who_checked_you_out")
                               val whoCheckedMeOut: SearchPaywallConfig?,
                               @field:SerializedName("new_guys")
                               val newGuys: SearchPaywallConfig?,
                               @field:SerializedName("recommended_guys")
                               val suggestedGuys: SearchPaywallConfig?)

    /**
     * The forced flag is read from "force_paywall" or its alternate "is_paywall_forced".
     */
    class SearchPaywallConfig(val after: Int?, @field:SerializedName(alternate = ["is_paywall_forced"], value = "force_paywall") val isPaywallForced: Boolean)

    class PurchasesConfig(@field:SerializedName(alternate = ["group"], value = "ab_group")
                          @JvmField val group: String?, private val products: Array<String>?) {

        /**
         * Supported only when a products list is present and holds the id exactly; with no list,
         * nothing is supported. Example: products ["a", "b"] accepts "b" and rejects "c".
         */
        fun isProductSupported(productId: String): Boolean {
            return if (products != null) {
                products.contains(productId)
            } else false

        }
    }

    /**
     * Same check as PurchasesConfig, with the list read from the JSON key "products".
     */
    class HoneyPurchasesConfig(@field:SerializedName(alternate = ["group"], value = "ab_group")
                               @JvmField val group: String?, @field:SerializedName("products")
                               private val honeyPurchases: Array<String>?) {

        fun isProductSupported(productId: String): Boolean {
            return if (honeyPurchases != null) {
                honeyPurchases.contains(productId)
            } else false

        }
    }

    /**
     * One raw JsonObject array per placement, each field named by its placement tag, plus
     * ad_free_days. Entries are turned into ProviderConfig only when a lookup asks, and again on
     * every lookup.
     */
    class AdvertisingDisplayConfig(@field:SerializedName(alternate = ["group"], value = "ab_group")
                                   var group: String? = null,
                                   private val hnt: Array<JsonObject>?,
                                   private val hng: Array<JsonObject>?,
                                   private val hns: Array<JsonObject>?,
                                   private val hnf: Array<JsonObject>?,
                                   private val hnp: Array<JsonObject>?,
                                   private val hrv: Array<JsonObject>?,
                                   private val hpb: Array<JsonObject>?,
                                   private val hpi: Array<JsonObject>?,
                                   private val htb: Array<JsonObject>?,
                                   private val hti: Array<JsonObject>?,
                                   private val hai: Array<JsonObject>?,
                                   private val hmrec: Array<JsonObject>?,
                                   @field:SerializedName("ad_free_days")
                                   var adFreeDays: Int = 0) {

        /**
         * One provider of a placement. A config entry is either the one-entry map {P: "id"} or an
         * object {"provider": P, "id": ..., "threshold": ..., "timeout": ..., "bidders": [{"name":
         * B, "id": ...}]}; the auction settings are used by an auctioning provider
         * ("hornet-bidder").
         */
        class ProviderConfig(
            val provider: String,
            val id: String?,
            val threshold: Double?,
            val timeout: Long?,
            val bidders: List<BidderConfig>
        )

        /**
         * A bidder taking part in a provider's auction, with its own ad unit id.
         */
        class BidderConfig(val name: String, val id: String?)

        /**
         * Prints only group and adFreeDays, not the placement arrays.
         */
        override fun toString(): String {
            return "AdvertisingDisplayConfig(group=$group, adFreeDays=$adFreeDays)"
        }

        val isHngConfigured: Boolean
            get() {
                // True when the hng array exists and has at least one entry, even if no entry
                // would parse.
                return !(hng == null || hng.isEmpty())
            }

        val isHnfConfigured: Boolean
            get() {
                return !(hnf == null || hnf.isEmpty())
            }

        /**
         * Maps a placement tag to its raw array; BROADCAST_AD, null and any other unknown tag give
         * null.
         */
        fun getEntryForTag(placementTag: String?): Array<JsonObject>? {
            return when (placementTag) {
                    NATIVE_GRID -> hng
                    NATIVE_FEED -> hnf
                    NATIVE_PROFILE -> hns
                    NATIVE_PREMIUM -> hnp
                    NATIVE_STORY -> hnt
                    REWARD_VIDEO -> hrv
                    PHONE_BANNER -> hpb
                    PHONE_INTERSTITIAL -> hpi
                    TABLET_BANNER -> htb
                    TABLET_INTERSTITIAL -> hti
                    LAUNCH_INTERSTITIAL -> hai
                    MREC -> hmrec
                    else -> null
                }
        }

        /**
         * Returns a string only for a JSON primitive, so objects, arrays and JSON null give null
         * instead of throwing.
         */
        private fun JsonObject.stringOrNull(key: String): String? =
            get(key)?.takeIf { it.isJsonPrimitive }?.asString

        /**
         * Example: {"P": "42"} gives provider P, id 42 and no auction settings. {"provider": "P",
         * "id": "42", "threshold": 0.5, "bidders": [{"name": "B"}, {"id": "7"}]} keeps only bidder
         * B, with a null id, since bidders without a name are dropped. An empty object gives null,
         * which the caller skips.
         */
        private fun parseEntry(entry: JsonObject): ProviderConfig? {
            val provider = entry.stringOrNull("provider")
            if (provider == null) {
                // {P: "id"}: only the first entry of the map is read.
                val first = entry.entrySet().firstOrNull() ?: return null
                return ProviderConfig(first.key, first.value.takeIf { it.isJsonPrimitive }?.asString, null, null, emptyList())
            }
            // A missing or non-array "bidders", or elements that are not objects, simply add no
            // bidders.
            val bidders = entry.get("bidders")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { bidder ->
                    bidder.takeIf { it.isJsonObject }?.asJsonObject?.let { b ->
                        b.stringOrNull("name")?.let { BidderConfig(it, b.stringOrNull("id")) }
                    }
                } ?: emptyList()
            return ProviderConfig(
                provider,
                entry.stringOrNull("id"),
                entry.get("threshold")?.takeIf { it.isJsonPrimitive }?.asDouble,
                entry.get("timeout")?.takeIf { it.isJsonPrimitive }?.asLong,
                bidders
            )
        }

        /**
         * The providers of the placement in the order of the config array; empty for an unknown
         * tag.
         */
        fun getProvidersForPlacement(placementTag: String?): List<ProviderConfig> =
            getEntryForTag(placementTag)?.mapNotNull { parseEntry(it) } ?: emptyList()

        /**
         * Returns the id of the first entry whose provider matches, or null when the tag or
         * provider is absent.
         */
        fun getPlacementIdForProvider(placementTag: String, provider: String): String? {
            // Each lookup below parses the placement's array again; when two entries name the same
            // provider, only the first is used.
            return getProvidersForPlacement(placementTag).find { it.provider == provider }?.id
        }

        /**
         * The bidders of the provider's auction for the placement.
         */
        fun getBiddersForTag(placementTag: String, provider: String): List<BidderConfig> =
            getProvidersForPlacement(placementTag).find { it.provider == provider }?.bidders ?: emptyList()

        /**
         * Null when the tag, provider or bidder is absent; with a repeated bidder name, the first
         * one wins.
         */
        fun getBidder(placementTag: String, provider: String, bidder: String): BidderConfig? =
            getBiddersForTag(placementTag, provider).find { it.name == bidder }

        /**
         * The lowest bid the provider's auction accepts for the placement.
         */
        fun getThresholdForProvider(placementTag: String, provider: String): Double? =
            getProvidersForPlacement(placementTag).find { it.provider == provider }?.threshold

        /**
         * Milliseconds each bidder of the provider's auction gets for the placement.
         */
        fun getTimeoutForProvider(placementTag: String, provider: String): Long? =
            getProvidersForPlacement(placementTag).find { it.provider == provider }?.timeout

        /**
         * Every bidder name that the provider's auctions use, over all placements, once each.
         */
        fun getAllUniqueBiddersForProvider(provider: String): List<String> =
            ALL_PLACEMENTS.flatMap { tag -> getBiddersForTag(tag, provider).map { it.name } }.distinct()

        /**
         * Every provider named in any placement, once each, in config order.
         */
        @get:JvmName("getAllProviderNames")
        val allProviders: List<String>
            get() = ALL_PLACEMENTS.flatMap { tag -> getProvidersForPlacement(tag).map { it.provider } }.distinct()

        /**
         * The providers that AATPresenter's placements use.
         */
        fun getAllProviders(): Array<String> {
            // Reads no config: the array holds only the value of MoPubProvider.getProvider(). The
            // allProviders getter is renamed getAllProviderNames on the JVM because its default
            // name would clash with this function.
            return arrayOf(MoPubProvider.getProvider())
        }

        private companion object {
            /**
             * The twelve tags that the config-wide lookups walk; this order sets the order of
             * their deduplicated results.
             */
            val ALL_PLACEMENTS = listOf(
                NATIVE_GRID, NATIVE_FEED, NATIVE_PROFILE, NATIVE_PREMIUM, NATIVE_STORY, REWARD_VIDEO,
                PHONE_BANNER, PHONE_INTERSTITIAL, TABLET_BANNER, TABLET_INTERSTITIAL, LAUNCH_INTERSTITIAL, MREC
            )
        }
    }

    /**
     * Feature flags and settings parsed from the GENERAL_CONFIG key; gdprConsentProviders is the
     * only parameter without a default.
     */
    class GeneralConfig(
            @SerializedName("enable_google_attestation_on_login") val enableGoogleAttestationOnLogin: Boolean = false,
            @SerializedName("enable_google_attestation_on_create_account") val enableGoogleAttestationOnCreate: Boolean = false,
            @SerializedName("photo_focus") val photoFocus: Boolean = false,
            @SerializedName("sting_vs_star") val profileSting: Boolean = false,
            @SerializedName("read_receipts") val readReceipts: Boolean = false,
            @SerializedName("read_receipts_premium_cta") val readReceiptsPremiumCta: ReadReceiptsPremiumCtaConfig = ReadReceiptsPremiumCtaConfig(),
            @SerializedName("new_premium_screen") val newPremiumScreen: Boolean = false,
            @SerializedName("feed_onboarding") val feedOnboarding: Boolean = true,
            @SerializedName("gdpr_consent") val gdprConsent: Boolean = true,
            @SerializedName("gdpr_consent_providers") val gdprConsentProviders: Array<String>?,
            @SerializedName("show_following") val showGuyFollowing: Boolean = false,
            @SerializedName("my_profile_premium_cta") val isMyProfilePremiumCta: Boolean = false,
            @SerializedName("app_monet_bidding") val appMonetEnabled: Boolean = false,
            @SerializedName("pubsub") val pubsubApi: String = "",
            @SerializedName("is_chat_banner_enabled") val isChatBannerEnabled : Boolean? = false,
            @SerializedName("honey_prominence_1") val isHoneyIconOnNavBarEnabled: Boolean? = false,
            @SerializedName("honey_prominence_2") val isGiveAwardOnActivityFooterEnabled: Boolean? = false
    )

    /**
     * The no-argument instance, which GeneralConfig uses as its default, is disabled with diceRoll
     * 3.
     */
    class ReadReceiptsPremiumCtaConfig(val enabled: Boolean = false, @SerializedName("dice_roll") val diceRoll: Int = 3)

    /**
     * Extends ArrayList so Gson can read the "honey_shop" value, a JSON array of paywalls,
     * straight into it.
     */
    class HoneyShopConfig : ArrayList<HoneyShopProductPaywall>() {

        companion object {
            /**
             * Parses honeyShopConfig again on each call and scans it in order for the first
             * paywall whose client_id equals paywallId; null when the config or a match is absent.
             */
            fun getHoneyShopProduct(paywallId: String): HoneyShopProductPaywall? {

                val honeyShopCached = honeyShopConfig

                honeyShopCached?.let {
                    for (paywall in it) {
                        if (paywall.paywallId.equals(paywallId)) {
                            return paywall
                        }
                    }
                }
                return null
            }
        }
    }

    class UserVideoConfig(@SerializedName("maximum_caption_length")
                          val captionLength: Int = 80)

    class HoneyShopProductPaywall(val enabled: Boolean = false,
                                  @SerializedName("paywall_name")
                                  val paywallName: String = "",
                                  @SerializedName("client_id")
                                  val paywallId: String = "",
                                  @SerializedName("server_feature")
                                  val entitlement: String = "",
                                  @SerializedName("honey_shop_product_id")
                                  val productId: Long)

    /**
     * e and i hold the remote strings, while e_2 and i_2 return the fixed resource ids
     * R.string.special_e and R.string.special_i, not remote values.
     */
    class Special(@SerializedName("special_e") val e: String = "",
                  @SerializedName("special_i") val i: String = "") {
        val e_2: Int
            get() = R.string.special_e

        val i_2: Int
            get() = R.string.special_i
    }


    val special: Special
        get() {
            // Any exception while parsing falls back to Special() with both strings at their
            // defaults.
            return try {
                fullFeaturedGsonInstance.fromJson(firebaseRemoteConfig.getString(SPECIAL) ?: "", Special::class.java)
            } catch (e: Exception) {
                Special()
            }

        }

    /**
     * Remote config keys and placement tags; each tag except BROADCAST_AD is also a field name in
     * AdvertisingDisplayConfig.
     */
    const val GENERAL_CONFIG = "config"
    const val LAUNCH_INTERSTITIAL = "hai"
    const val NATIVE_ADS_CONFIG = "native_ads"
    const val NATIVE_GRID = "hng"
    const val NATIVE_FEED = "hnf"
    const val NATIVE_PROFILE = "hns"
    const val NATIVE_STORY = "hnt"
    const val NATIVE_PREMIUM = "hnp"
    const val MREC = "hmrec"
    const val PHONE_BANNER = "hpb"
    const val TABLET_BANNER = "htb"
    const val PHONE_INTERSTITIAL = "hpi"
    const val TABLET_INTERSTITIAL = "hti"
    const val REWARD_VIDEO = "hrv"
    const val HONEY_SHOP_CONFIG = "honey_shop"
    const val USER_VIDEO_CONFIG = "user_video"
    /**
     * Not in either placement list and not handled by getEntryForTag.
     */
    const val BROADCAST_AD = "bcd"
    const val ADVERTISING_CONFIG = "advertising"
    const val SPECIAL = "special_sign"



    /**
     * Public list of eleven placement tags; unlike ALL_PLACEMENTS, it leaves out NATIVE_PREMIUM.
     */
    val placementList: List<String> = listOf(
            NATIVE_GRID,
            NATIVE_FEED,
            NATIVE_PROFILE,
            NATIVE_STORY,
            PHONE_BANNER,
            TABLET_BANNER,
            PHONE_INTERSTITIAL,
            TABLET_INTERSTITIAL,
            REWARD_VIDEO,
            LAUNCH_INTERSTITIAL,
            MREC
    )
}
