/*
 * Default paywall entitlement lookups that prefer AtomicConfig's paywalls map and fall back to the
 * Firebase remote config map.
 */
package com.rensavik.android.features.entitlement.config

import com.rensavik.android.core.config.AtomicConfig

interface IPaywallsEntitlementConfig {
    fun get(paywall: String): String? {
        // Falls back per key, even when AtomicConfig's map exists but lacks this paywall, while
        // getPaywallsMap falls back only when that map is absent.
        return AtomicConfig
            .getEntitlementsPaywalls()
            ?.getPaywallsMap()
            ?.get(paywall)
            ?: FirebasePaywallsEntitlementConfig.getPaywallsMap()[paywall]
    }

    fun getPaywallsMap(): Map<String, String>? {
        return (AtomicConfig.getEntitlementsPaywalls()?.getPaywallsMap()
            ?: FirebasePaywallsEntitlementConfig.getPaywallsMap())
    }

    fun isProfileGridBoostLinkSet(): Boolean {
        return get("profile_unlock_grid_boost") != null
    }
}
