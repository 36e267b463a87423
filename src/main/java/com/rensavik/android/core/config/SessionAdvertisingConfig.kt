package com.rensavik.android.core.config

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
     * A new wrapper is built from the raw map on each access; nothing is cached.
     */
    val advertising: AdvertisingDisplayConfig
        get() = AdvertisingDisplayConfig(advertisingMap)

    val nativeAdsConfig: NativeAdsConfig
        get() = NativeAdsConfig(nativeAds)

    class AdvertisingMap(val advertising: Map<String, Any>)

    companion object
}
