/*
 * Dagger subcomponent that injects dependencies into the native PayPal payment fragment.
 */
package io.wondrous.sns.payments.paypal

import dagger.Subcomponent

@Subcomponent
interface PayPalPaymentComponent {
    fun inject(fragment: PayPalPaymentFragment)
}
