/*
 * Holds the raw atomic config JSON and turns its named top-level sections into typed feature
 * objects. Most getters parse the whole string into a map on each call, serialize one section back
 * to JSON with Gson and read it as the target class, returning null when the section is absent or
 * unreadable. The app-update and hornet_x getters instead cache the parsed map and their results
 * in atomicMap, so they see atomicConfigData only as it was at their first call. The grid getter
 * falls back to a Firebase remote config value.
 */
package com.rensavik.android.core.config

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.atomic_ad_config.AtomicConfigEntitlementsPaywalls
import com.rensavik.android.features.atomic_ad_config.AtomicConfigInjectablePaywall
import com.rensavik.android.features.atomic_ad_config.AtomicConfigPaidInvisible
import com.rensavik.android.features.atomic_ad_config.AtomicConfigPaywalls
import com.rensavik.android.features.atomic_ad_config.AtomicConfigPrivateGalleries
import com.rensavik.android.features.atomic_ad_config.AtomicConfigV8
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.atomic_config.hornetx.HornetXConfig
import java.util.HashMap

object AtomicConfig {

    /**
     * Raw JSON set from outside; while it is null, getters parse "{}" and find no sections, and
     * the ad and grid getters take their null or fallback paths.
     */
    var atomicConfigData: String? = null

    /**
     * Pairs of an older paywall name with the newer name for the same place.
     */
    val paywallMigrateList = listOf(
        "role_filter" to "sexual_role_filter",
        "online_filter" to "only_online_filter",
        "relationship_status_filter" to "relationship_filter",
        "My Profile" to "profile_cta",
        "unlimited_photos" to "profile_photos",
        "grid_top_banner" to "guys_top_banner",
        "delete_message" to "chat_message_delete",
        "read_receipts" to "chat_read_receipts_footer",
        "Grid member cell" to "guys",
        "unlock_who_checked_you_out" to "who_checked_you_out",
        "New guys" to "new_guys"
    )

    /**
     * Shared Gson used by ConfigData, the cached getters and the Firebase grid parse; the section
     * getters use SimpleDi.getGson() instead.
     */
    fun getGson(): Gson {
        return JsonUtils.fullFeaturedGsonInstance
    }

    // Cache of parsed config sections, keyed by feature name
    val atomicMap = hashMapOf<String, Any?>()

    /**
     * Parses the given JSON object into a string-keyed map; on a JsonParseException the error goes
     * to Crashlytics and the map is empty, so every section lookup yields null.
     */
    class ConfigData(configData: String) {
        val map: Map<String, Any> = try {
            getGson().fromJson(configData, HashMap::class.java) as Map<String, Any>
        } catch (e: JsonParseException) {
            Crashlytics.logException(e)
            hashMapOf()
        }
    }

    fun getConfig(): ConfigData {
        return ConfigData(atomicConfigData ?: "{}")
    }

    /**
     * Returns a parser from a JSON string to T; reified T keeps the class at runtime, and the
     * lambda catches nothing itself.
     */
    inline fun <reified T> buildAtomicFeature(): (String) -> T? = { json ->
        getGson().fromJson(json, T::class.java)
    }

    /**
     * A missing "paywall" key gives toJson(null), which is "null", and Gson reads that back as
     * null, so no section means a null result rather than an exception.
     */
    fun getPaywalls(): AtomicConfigPaywalls? {
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["paywall"]
                ),
                AtomicConfigPaywalls::class.java
            )
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Reads the same "paywall" section as getPaywalls, but into a different class.
     */
    fun getInjectablePaywall(): AtomicConfigInjectablePaywall? {
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["paywall"]
                ),
                AtomicConfigInjectablePaywall::class.java
            )
        } catch (e: JsonParseException) {
            null
        }
    }

    fun getSessionAdvertisingConfig(): SessionAdvertisingConfig? {
        // The session's feature list has no atomic-ad-config flag in this version, so the ad
        // section counts as switched on whenever atomic config data was received.
        if (atomicConfigData == null) {
            return null
        }
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["ad"]
                ),
                SessionAdvertisingConfig::class.java
            )
        } catch (e: JsonParseException) {
            // Unlike the grid getters, this parse failure is only printed, not sent to
            // Crashlytics.
            e.printStackTrace()
            null
        }
    }

    fun getEntitlementsPaywalls(): AtomicConfigEntitlementsPaywalls? {
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["entitlements_paywall"]
                ),
                AtomicConfigEntitlementsPaywalls::class.java
            )
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Sources in order: the atomic "grid" section, then Firebase when there is no atomic data, the
     * section is missing, or it fails to parse.
     */
    fun getGridConfig(): SessionGridConfig.GridPaywallsConfig? {
        return if (atomicConfigData != null) {
            val gridJson = SimpleDi.getGson().toJson(
                ConfigData(atomicConfigData ?: "{}").map["grid"]
            )
            val gridFromAtomic = try {
                SimpleDi.getGson().fromJson(
                    gridJson,
                    SessionGridConfig.GridPaywallsConfig::class.java
                )
            } catch (e: JsonParseException) {
                Crashlytics.logException(e)
                null
            }
            // Example: atomic data of {"ad":{}} has no grid, so gridJson is "null", gridFromAtomic
            // is null and the Firebase value is used.
            gridFromAtomic ?: getGridConfigFromFirebase()
        } else {
            getGridConfigFromFirebase()
        }
    }

    fun getGridConfigFromFirebase(): SessionGridConfig.GridPaywallsConfig? {
        return try {
            getGson().fromJson(
                FirebaseRemoteConfigHelper.getString("paywall_grid"),
                SessionGridConfig.GridPaywallsConfig::class.java
            )
        } catch (e: JsonParseException) {
            Crashlytics.logException(e)
            null
        }
    }

    /**
     * Results are cached in atomicMap by key; containsKey is checked rather than the value, so a
     * cached null also counts as a hit and the section is not parsed again.
     */
    fun getAppUpdateConfig(): AppUpdateConfig? {
        val appUpdate =
            if (atomicMap.containsKey("app_update")) atomicMap["app_update"] as AppUpdateConfig.AppUpdate?
            else {
                // The elvis binds to the else branch's null, so the run block builds and stores
                // ConfigData only when "data" is not cached yet; that entry is shared with
                // getHornetXConfig.
                val data = if (atomicMap.containsKey("data")) atomicMap["data"] as ConfigData else null
                    ?: run {
                        atomicMap["data"] = getConfig()
                        atomicMap["data"] as ConfigData
                    }
                val appUpdateJson = getGson().toJson(data.map["app_update"])
                (if (appUpdateJson != null) getGson().fromJson<AppUpdateConfig.AppUpdate>(
                    appUpdateJson,
                    AppUpdateConfig.AppUpdate::class.java
                ) else null).also {
                    // Stored even when null, so this section is not parsed again until atomicMap
                    // is cleared.
                    atomicMap["app_update"] = it
                }
            }
        // The wrapper is always returned; only its appUpdate may be null.
        return AppUpdateConfig(appUpdate)
    }

    /**
     * Same caching as getAppUpdateConfig under "hornet_x", reusing the cached "data" map, so
     * config set after the first call of either getter is not seen here.
     */
    fun getHornetXConfig(): HornetXConfig? {
        return if (atomicMap.containsKey("hornet_x")) atomicMap["hornet_x"] as HornetXConfig?
        else {
            val data = if (atomicMap.containsKey("data")) atomicMap["data"] as ConfigData else null
                ?: run {
                    atomicMap["data"] = getConfig()
                    atomicMap["data"] as ConfigData
                }
            val hornetXJson = getGson().toJson(data.map["hornet_x"])
            (if (hornetXJson != null) getGson().fromJson(
                hornetXJson,
                HornetXConfig::class.java
            ) else null).also {
                atomicMap["hornet_x"] = it
            }
        }
    }

    /**
     * Same section-to-class round trip for "private_galleries", with null when the section is
     * absent.
     */
    fun getPrivateGalleries(): AtomicConfigPrivateGalleries? {
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["private_galleries"]
                ),
                AtomicConfigPrivateGalleries::class.java
            )
        } catch (e: JsonParseException) {
            null
        }
    }

    fun getV8(): AtomicConfigV8? {
        return try {
            SimpleDi.getGson().fromJson(
                SimpleDi.getGson().toJson(
                    ConfigData(atomicConfigData ?: "{}").map["v8"]
                ),
                AtomicConfigV8::class.java
            )
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * One Gson serves both steps; an absent "paid_invisible" section yields null.
     */
    fun getPaidInvisible(): AtomicConfigPaidInvisible? {
        return try {
            val gson = SimpleDi.getGson()
            gson.fromJson(
                gson.toJson(ConfigData(atomicConfigData ?: "{}").map["paid_invisible"]),
                AtomicConfigPaidInvisible::class.java
            )
        } catch (exception: JsonParseException) {
            null
        }
    }
}
