/*
 * Dagger subcomponent that injects dependencies into IapPaymentFragment instances.
 */
package io.wondrous.sns.payments.iap

import dagger.Subcomponent

@Subcomponent
interface IapPaymentComponent {
    fun inject(paymentFragment: IapPaymentFragment)
}
