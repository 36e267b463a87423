/*
 * A Dagger subcomponent is created once per fragment and binds that fragment, so its module can
 * scope view models to it before Dependencies is injected.
 */
package sns.payments.recharge

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [RechargeFlowFragmentModule::class])
abstract class RechargeFlowFragmentComponent {

    abstract fun inject(dependencies: RechargeFlowFragmentAbs.Dependencies)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: RechargeFlowFragmentAbs): RechargeFlowFragmentComponent
    }
}
