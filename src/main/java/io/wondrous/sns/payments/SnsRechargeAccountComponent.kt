package io.wondrous.sns.payments

import sns.dagger.Subcomponent

@Subcomponent
interface SnsRechargeAccountComponent {
    fun inject(fragment: RechargeAccountFragment)
}
