/*
 * Dagger subcomponent that injects fields into the two Google payment fragment types.
 */
package io.wondrous.sns.payments.google

import dagger.Subcomponent

@Subcomponent
interface GooglePaymentComponent {

    fun inject(fragment: GooglePaymentFragment)
    fun inject(fragment: GooglePaymentSelectorFragment)
}
