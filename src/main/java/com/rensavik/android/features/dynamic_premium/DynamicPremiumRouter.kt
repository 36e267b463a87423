/*
 * Implements IDynamicPremiumRouter by mapping trigger keys to paywall names and choosing between
 * the dynamic paywall and the caller's fallback. A resolved paywall is opened by sending
 * /dynamic_premium/<name> through the URI router service. The unbundling and paygayte openers act
 * only when the context is an Activity and do nothing otherwise.
 */
package com.rensavik.android.features.dynamic_premium

import android.app.Activity
import android.content.Context

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetActivity
import com.rensavik.commons.feature.purchases.Paywall

class DynamicPremiumRouter(val context: Context) : IDynamicPremiumRouter {
    override fun openDynamicPayWall(key: String, function: () -> Unit) {
        // Unlisted keys pass through unchanged; several keys collapse to one name, e.g. both
        // unlock_grid and grid_member_cell become "guys".
        val paywall = when (key) {
            "grid_member_cell" -> "guys"
            "Grid member cell" -> "guys"
            "Guys rewarded video" -> "guys"
            "unlock_grid_top" -> "unlock_grid"
            "unlock_new_guys" -> "new_guys"
            "unlock_who_checked_you_out" -> "who_checked_you_out"
            "unlock_grid" -> "guys"
            "direct_video_calls" -> "direct_video_calls"
            "relationship_filter" -> "relationship_status_filter"
            "sexual_role_filter" -> "role_filter"
            "only_online_filter" -> "online_filter"
            "swcyo_inbox" -> "swcyo"
            "swcyo_search" -> "swcyo"
            else -> key
        }
        if (DynamicPremiumConfig.exist(paywall)) {
            openUri("/dynamic_premium/$paywall", null)
        } else {
            // The fallback runs only when no paywall resolved and the atomic map is empty or
            // absent; a non-empty map leaves the call with no effect.
            if (AtomicConfig.getPaywalls()?.paywallsMap?.isNotEmpty() == true) {
                // Atomic paywalls are configured, so there is no fallback
            } else {
                function.invoke()
            }
        }
    }

    override fun openPaygayte(type: PremiumFeatures.Type, paygayte: String, title: String?) {
        (context as? Activity)?.let {
            PremiumFeaturesBottomSheetActivity.startPaygayte(it, paygayte, title)
        }
    }

    override fun openPremiumUnbundling(type: PremiumFeatures.Type, paywall: String, title: String) {
        (context as? Activity)?.let {
            // Only DYNAMIC_FULL selects the "full" theme; every other type gets "half".
            val theme = when (type) {
                PremiumFeatures.Type.DYNAMIC_SEMI -> title to "half"
                PremiumFeatures.Type.DYNAMIC_FULL -> title to "full"
                else -> title to "half"
            }
            PremiumFeatures.start(it, theme.first ?: "", theme.second, paywall)
        }
    }

    override fun openUri(uri: String?, paywall: Paywall?) {
        val service = SimpleDi.uriRouterService()
        // The request is dropped without notice when the service is unavailable or uri is null.
        if (service != null && uri != null) {
            service.handleUri(uri, paywall)
        }
    }
}
