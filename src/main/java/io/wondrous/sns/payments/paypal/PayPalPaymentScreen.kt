/*
 * Describes the native PayPal recharge tab: its icon, label, PAYPAL payment type, fragment tag and
 * continue-button text. It also supplies a factory that builds a fresh PayPalPaymentFragment on
 * each call.
 */
package io.wondrous.sns.payments.paypal

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import sns.core.R

class PayPalPaymentScreen : PaymentScreen {

    override fun tabIconId(): Int = R.drawable.sns_ic_recharge_paypal_tab

    override fun tabTextId(): Int = R.string.sns_paypal

    override fun type(): PaymentType = PaymentType.PAYPAL

    override fun fragmentTag(): String = "PayPalPaymentScreen"

    override fun continueTextId(): Int = R.string.sns_recharge_continue

    override fun createFragment(): Fragment =
        PayPalPaymentFragment.newInstance()
}
