/*
 * Handles toggles of the screenshot-blocking switch. Turning it on without premium access opens a
 * paywall and sets the switch back off. Any other toggle is posted to the server.
 */
package com.rensavik.android.features.screenshot

import com.rensavik.android.commons.components.legacy.CustomSwitch
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.dynamic_premium.DynamicPremiumRouter
import com.rensavik.android.models.net.product.currency.isNotExpired

class PrivacyScreenShotSwitchListener(
    private val helper: PrivacyScreenShotViewHelper,
    private val cs: CustomSwitch,
    private val csPip: CustomSwitch
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // Only switching on is gated; switching off is always posted, whatever the access.
        if (value && !SimpleDi.isLegacyPremium()
            && !SimpleDi.entitlementKernel?.getEntitlement("disable_screenshots").isNotExpired()
        ) {
            DynamicPremiumRouter(cs.context)
                .openDynamicPayWall("privacy_disable_screenshot") { }
            cs.set(false)
            return
        }

        // On error the switch is inverted from its current state, undoing the toggle. On success
        // the second switch is enabled, whichever value was sent.
        helper.interactor.postDisableScreenshot(
            preventScreenShot = value,
            onSuccess = { _ -> csPip.isEnabled = true },
            onError = { _ -> cs.set(!cs.isChecked) }
        )
    }
}
