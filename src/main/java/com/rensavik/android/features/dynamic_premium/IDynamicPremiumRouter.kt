/*
 * Declares the routing operations for dynamic paywalls. Defaults let callers omit the paygayte
 * type and title, and the openDynamicPayWall fallback, which is empty by default, so an unresolved
 * key then has no effect.
 */
package com.rensavik.android.features.dynamic_premium

import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import com.rensavik.commons.feature.purchases.Paywall

interface IDynamicPremiumRouter {
    fun openPaygayte(
        type: PremiumFeatures.Type = PremiumFeatures.Type.DYNAMIC_SEMI,
        paygayte: String,
        title: String? = null
    )
    fun openDynamicPayWall(key: String, function: () -> Unit = {})
    fun openPremiumUnbundling(type: PremiumFeatures.Type, paywall: String, title: String)
    fun openUri(uri: String?, paywall: Paywall?)
}
