/*
 * Payment list fragment for the IAP tab. It injects its fields through the fragment's component
 * chain and hands the IAP data factory to the shared payments view model.
 */
package io.wondrous.sns.payments.iap

import android.content.Context
import io.wondrous.sns.payments.nativeimpl.PaymentFragment
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource
import javax.inject.Inject

class IapPaymentFragment : PaymentFragment() {

    @Inject
    lateinit var factory: PaymentsDataSource.IapFactory

    override fun onAttach(context: Context) {
        fragmentComponent().paymentComponent().iapComponent().inject(this)

        super.onAttach(context)
        // This runs after inject(this) above, so both viewModel and factory are already set here.
        viewModel.setDataFactory(factory)
    }
}
