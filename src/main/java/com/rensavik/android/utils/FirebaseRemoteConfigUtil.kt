package com.rensavik.android.utils

import com.google.gson.JsonSyntaxException
import com.rensavik.android.ads.providers.MoPubProvider

object FirebaseRemoteConfigUtil {

    /** The ad display config from its remote-config JSON; null when empty or malformed. */
    @JvmStatic
    fun getAdvertising(json: String?): FirebaseRemoteConfigHelper.AdvertisingDisplayConfig? {
        if (json.isNullOrBlank()) return null
        return try {
            JsonUtils.fullFeaturedGsonInstance.fromJson(json, FirebaseRemoteConfigHelper.AdvertisingDisplayConfig::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** The MoPub placement id configured for the placement tag, if any. */
    @JvmStatic
    fun getMopubPlacementId(placementTag: String): String? =
        FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(placementTag, MoPubProvider.getProvider())
}
