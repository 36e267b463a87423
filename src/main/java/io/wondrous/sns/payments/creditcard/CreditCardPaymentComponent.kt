/*
 * Dagger subcomponent whose only member injects fields into CreditCardPaymentFragment.
 */
package io.wondrous.sns.payments.creditcard

import dagger.Subcomponent

@Subcomponent
interface CreditCardPaymentComponent {

    fun inject(fragment: CreditCardPaymentFragment)
}
