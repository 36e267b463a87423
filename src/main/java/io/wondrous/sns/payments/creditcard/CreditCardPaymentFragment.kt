/*
 * Native credit-card payment fragment that injects its credit-card data factory when attached and
 * hands it to the view model inherited from PaymentFragment.
 */
package io.wondrous.sns.payments.creditcard

import android.content.Context
import io.wondrous.sns.payments.nativeimpl.PaymentFragment
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource
import javax.inject.Inject

class CreditCardPaymentFragment : PaymentFragment() {

    @Inject
    lateinit var factory: PaymentsDataSource.CreditCardFactory

    override fun onAttach(context: Context) {
        // Injection must come first, because reading the lateinit factory below before it ran
        // would throw.
        fragmentComponent().paymentComponent().creditCardComponent().inject(this)
        super.onAttach(context)
        viewModel.setDataFactory(factory)
    }

    companion object {
        fun newInstance() = CreditCardPaymentFragment()
    }
}
