/*
 * Per-fragment subcomponent: it is created with the fragment bound as an instance, and inject then
 * fills that fragment's Dependencies holder.
 */
package io.wondrous.sns.recharge

import io.wondrous.sns.economy.RechargeLegacyFragmentAbs
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
internal abstract class RechargeFragmentComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: RechargeLegacyFragmentAbs): RechargeFragmentComponent
    }

    internal abstract fun inject(dependencies: RechargeLegacyFragmentAbs.Dependencies)
}
