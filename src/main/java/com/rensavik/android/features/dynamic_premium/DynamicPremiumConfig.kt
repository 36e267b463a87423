/*
 * Resolves a paywall name to a configured string value, or null when nothing applies. On staging
 * builds a debug switch can turn it off. Otherwise it checks the AtomicConfig paywall map first,
 * then the honey map parsed from the Firebase remote config string "paywall". When the atomic map
 * is non-empty, Firebase is used only for names containing "moment"; when it is empty or absent,
 * Firebase is the full fallback. exist reports whether any value resolves.
 */
package com.rensavik.android.features.dynamic_premium

import com.google.gson.annotations.SerializedName
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.isStaging
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.JsonUtils

object DynamicPremiumConfig {
    fun exist(paywall: String?) = getUnbundlingValue(paywall) != null

    /**
     * The remote string is fetched and parsed again on every access; nothing is cached.
     */
    val firebasePaywallLookup: PaywallLookup? get() {
        val rawConfig = FirebaseRemoteConfigHelper.getString("paywall")
        val config = JsonUtils.fullFeaturedGsonInstance.fromJson(
            rawConfig, PaywallLookup::class.java
        )
        return config
    }

    fun getUnbundlingValue(paywall: String?): String? {
        if (isStaging()) {
            // Unbundling stays on unless the debug store explicitly holds false; a missing store,
            // preference or value leaves it enabled.
            if (SimpleDi.getDebugStore()?.sharedPref
                    ?.getBoolean("isPremiumUnbundlingEnabled", true) == false
            ) {
                return null
            }
        }

        val atomicLookup = AtomicConfig.getPaywalls()?.paywallsMap?.let {
            val mutableMap = it.toMutableMap()
            // Copies each old key's value to its new key, e.g. pair ("new", "old") over {old=v}
            // gives {old=v, new=v}; an existing new-key entry is overwritten, and pairs whose old
            // key is absent change nothing.
            AtomicConfig.paywallMigrateList.forEach { (newKey, oldKey) ->
                mutableMap[oldKey]?.let {
                    mutableMap[newKey] = it
                }
            }
            mutableMap
        }
        if (atomicLookup?.containsKey(paywall) == true) {
            atomicLookup[paywall]?.let {
                return it
            }
        }

        if (AtomicConfig.getPaywalls()?.paywallsMap?.isNotEmpty() == true) {
            val honeyValue = if (paywall?.contains("moment") == true) {
                firebasePaywallLookup?.honeyMap?.get(paywall)
            } else {
                null
            }
            //OK - even if empty because this means it's a miss from lookup of atomic.
            return honeyValue
        }

        return firebasePaywallLookup?.honeyMap?.get(paywall)
    }

    /**
     * Gson target for the remote JSON; subscriptionMap is parsed but not read here.
     */
    class PaywallLookup(
        @SerializedName("paywalls-honey")
        val honeyMap: MutableMap<String, String>,
        @SerializedName("paywalls-subscription")
        val subscriptionMap: MutableMap<String, String>
    )
}
