/*
 * Describes the web-based PayPal recharge tab. It shares the icon, label and PAYPAL type with the
 * native screen, but uses its own fragment tag and a web view fragment.
 */
package io.wondrous.sns.payments.paypal

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import io.wondrous.sns.payments.webviewimpl.PaymentWebViewFragment
import sns.core.R

class PayPalWebPaymentScreen : PaymentScreen {

    override fun tabIconId(): Int = R.drawable.sns_ic_recharge_paypal_tab

    override fun tabTextId(): Int = R.string.sns_paypal

    override fun type(): PaymentType = PaymentType.PAYPAL

    override fun fragmentTag(): String = "PayPalWebPaymentScreen"

    /**
     * Returns -1 here, where the native screen returns a string resource id.
     */
    override fun continueTextId(): Int = -1

    override fun createFragment(): Fragment = PaymentWebViewFragment.newInstance(PaymentType.PAYPAL)
}
