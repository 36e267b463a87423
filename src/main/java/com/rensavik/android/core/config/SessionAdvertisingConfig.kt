package com.rensavik.android.core.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.AdConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.AdvertisingDisplayConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.NativeAdConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.NativeAdsConfig

/**
 * Gson fills fields directly, so a key missing from the "ad" section can leave a non-null-typed
 * field null.
 */
class SessionAdvertisingConfig(
    @Suppress("MemberVisibilityCanBePrivate")
    @SerializedName("advertising")
    val advertisingMap: Map<String, Any>,
    @Suppress("MemberVisibilityCanBePrivate")
    @SerializedName("native_ads")
    private val nativeAds: Map<String, NativeAdConfig>,
    @SerializedName("mrec")
    val mrecAdConfig: AdConfig,
    @SerializedName("banner")
    val bannerAdConfig: AdConfig,
    @SerializedName("interstitial")
    val interstitialAdConfig: AdConfig
) {
    /**
     * A new config is read from the raw map on each access (through Gson, the same way the remote
     * config JSON is read); nothing is cached.
     */
    val advertising: AdvertisingDisplayConfig
        get() = Gson().let { gson -> gson.fromJson(gson.toJsonTree(advertisingMap), AdvertisingDisplayConfig::class.java) }

    val nativeAdsConfig: NativeAdsConfig
        get() = NativeAdsConfig(nativeAds)

    class AdvertisingMap(val advertising: Map<String, Any>)

    companion object
}
