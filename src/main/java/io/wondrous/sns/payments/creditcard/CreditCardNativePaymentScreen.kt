/*
 * Describes the native credit-card tab of the payment picker. It reports the CREDIT_CARD type,
 * builds a fresh CreditCardPaymentFragment on each createFragment call, and supplies the tab
 * label, icon, fragment tag and continue-button text resources.
 */
package io.wondrous.sns.payments.creditcard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import sns.core.R

class CreditCardNativePaymentScreen : PaymentScreen {

    override fun type() = PaymentType.CREDIT_CARD

    override fun createFragment(): Fragment = CreditCardPaymentFragment.newInstance()

    @StringRes
    override fun tabTextId() = R.string.sns_credit_card

    @DrawableRes
    override fun tabIconId() = R.drawable.sns_ic_recharge_credit_tab

    override fun fragmentTag() = "CreditCardNativePaymentScreen"

    @StringRes
    override fun continueTextId() = R.string.sns_recharge_continue
}
