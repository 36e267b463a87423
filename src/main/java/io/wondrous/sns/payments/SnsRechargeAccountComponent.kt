/*
 * Dagger subcomponent that fills RechargeAccountFragment's injected fields during onAttach.
 */
package io.wondrous.sns.payments

import dagger.Subcomponent

@Subcomponent
interface SnsRechargeAccountComponent {
    fun inject(fragment: RechargeAccountFragment)
}
