/*
 * Describes the web-based credit-card tab. It reports CREDIT_CARD, and each createFragment call
 * returns a new PaymentWebViewFragment whose arguments carry the payment type. It shows the same
 * tab label and icon as the native credit-card screen but uses its own fragment tag.
 */
package io.wondrous.sns.payments.creditcard

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import io.wondrous.sns.payments.webviewimpl.PaymentWebViewFragment
import sns.core.R

class CreditCardWebPaymentScreen: PaymentScreen {

    override fun type() = PaymentType.CREDIT_CARD

    override fun createFragment(): Fragment =
        PaymentWebViewFragment().apply {
            arguments = Bundle().apply {
                // The payment type travels as a Serializable under the args:payment_type key.
                putSerializable("args:payment_type", PaymentType.CREDIT_CARD)
            }
        }

    @StringRes
    override fun tabTextId() = R.string.sns_credit_card

    @DrawableRes
    override fun tabIconId() = R.drawable.sns_ic_recharge_credit_tab

    override fun fragmentTag() = "CreditCardWebPaymentScreen"

    @StringRes
    override fun continueTextId() = -1
}
