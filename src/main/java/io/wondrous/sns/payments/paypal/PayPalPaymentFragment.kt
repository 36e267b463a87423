/*
 * Native PayPal payment fragment that gets its PayPal data factory from Dagger on attach and hands
 * it to the inherited view model.
 */
package io.wondrous.sns.payments.paypal

import android.content.Context
import io.wondrous.sns.payments.nativeimpl.PaymentFragment
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource
import javax.inject.Inject

class PayPalPaymentFragment : PaymentFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PayPalPaymentFragment = PayPalPaymentFragment()
    }

    @Inject
    lateinit var factory: PaymentsDataSource.PaypalFactory

    override fun onAttach(context: Context) {
        // Injection must happen before the factory is read below, or the lateinit access throws.
        fragmentComponent()
            .paymentComponent()
            .payPalComponent()
            .inject(this)
        super.onAttach(context)
        viewModel.setDataFactory(factory)
    }
}
