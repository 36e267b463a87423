/*
 * Runs a premium-related navigation chosen by kind, so one class can serve several callbacks.
 */
package com.rensavik.android.settings

import com.rensavik.android.R

class SettingsBridgeImplLambda0(
    private val impl: SettingsBridgeImpl,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 open the purchase screen with different paywall tags; any other kind opens
        // the remove-ads URI.
        when (kind) {
            0 -> impl.router.openPurchasePremium(paywall = "settings_go_max")
            1 -> impl.router.openPurchasePremium(
                paywall = "Settings",
                titleRes = R.string.settings_premium_feature_generic
            )

            else -> impl.router.openUri("/premium/remove_ads", null)
        }
    }
}
