/*
 * Describes the Google Play payment tab. It reports the GOOGLE type, creates a new
 * GooglePaymentSelectorFragment on each call, and supplies the tab label, icon, fragment tag and
 * continue-button text resources.
 */
package io.wondrous.sns.payments.google

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import sns.core.R

class GooglePaymentScreen : PaymentScreen {

    override fun type() = PaymentType.GOOGLE

    override fun createFragment(): Fragment = GooglePaymentSelectorFragment()

    @StringRes
    override fun tabTextId() = R.string.sns_google_play

    @DrawableRes
    override fun tabIconId() = R.drawable.sns_ic_recharge_google_tab

    override fun fragmentTag() = "GooglePaymentScreen"

    @StringRes
    override fun continueTextId() = R.string.sns_recharge_continue

}
