/*
 * Matches a deep link whose second path segment names a paywall. When DynamicPremiumConfig
 * resolves a value for it, builds an action that opens premium unbundling as DYNAMIC_SEMI, with
 * the value passed as the title.
 */
package com.rensavik.android.features.dynamic_premium

import android.net.Uri

import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class DynamicPremiumMatcher(val router: Router): AbstractActionMatcher() {

    companion object {}

    override fun match(uri: Uri): Action? {
        // The paywall name is the second path segment
        if (uri.pathSegments.size > 1) {
            // For /dynamic_premium/guys the segments are [dynamic_premium, guys], so paywall is
            // "guys".
            val paywall = uri.pathSegments[1]
            val value = DynamicPremiumConfig.getUnbundlingValue(paywall)
            if (value != null) {
                return build {
                    router.openPremiumUnbundling(PremiumFeatures.Type.DYNAMIC_SEMI, paywall, value)
                }
            }
        }
        // Reached for URIs with fewer than two segments or paywalls with no resolved value.
        return null
    }
}
