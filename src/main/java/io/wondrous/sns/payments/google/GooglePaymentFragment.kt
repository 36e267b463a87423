/*
 * Base for Google payment fragments. When attached, it injects a credit-card data factory through
 * the Google subcomponent and passes it to the inherited view model, and it is final so subclasses
 * keep that order.
 */
package io.wondrous.sns.payments.google

import android.content.Context
import io.wondrous.sns.payments.nativeimpl.PaymentFragment
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource
import javax.inject.Inject

abstract class GooglePaymentFragment : PaymentFragment() {

    @Inject
    lateinit var factory: PaymentsDataSource.CreditCardFactory

    final override fun onAttach(context: Context) {
        fragmentComponent().paymentComponent().googleComponent().inject(this)
        super.onAttach(context)
        viewModel.setDataFactory(factory)
    }
}
