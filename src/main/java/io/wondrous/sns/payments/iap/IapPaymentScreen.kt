/*
 * Describes the IAP payment tab: its PaymentType, its tab label and icon resources, the continue
 * button text, a fixed fragment tag, and the fragment that shows its products.
 */
package io.wondrous.sns.payments.iap

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.payments.PaymentScreen
import sns.core.R

class IapPaymentScreen : PaymentScreen {
    override fun type(): PaymentType {
        return PaymentType.IAP
    }

    override fun tabTextId(): Int {
        return R.string.sns_google_play
    }

    override fun tabIconId(): Int {
        return R.drawable.sns_ic_recharge_google_tab
    }

    override fun continueTextId(): Int {
        return R.string.sns_recharge_continue
    }

    override fun fragmentTag(): String {
        return "IapPaymentScreen"
    }

    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(): Fragment {
        return IapPaymentFragment()
    }
}
