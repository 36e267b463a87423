/*
 * Reads the remote config string stored under KEY, parses it with Gson into a paywall-to-value map
 * and answers lookups from that map, parsing again on every call.
 */
package com.rensavik.android.features.entitlement.config

import com.google.gson.JsonSyntaxException
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

private const val KEY = "paywalls_entitlement"

object FirebasePaywallsEntitlementConfig : IPaywallsEntitlementConfig {
    override fun get(paywall: String): String? {
        return getPaywallsMap()[paywall]
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPaywallsMap(): Map<String, String> {
        return try {
            SimpleDi.gson
                .fromJson(FirebaseRemoteConfigHelper.getString(KEY), Map::class.java)
                    as Map<String, String>?
        } catch (e: JsonSyntaxException) {
            // Malformed JSON and a null parse result both end as an empty map through orEmpty.
            null
        }.orEmpty()
    }
}
