/*
 * Declares the recharge graph, built from a data component and a logger, which hands out a factory
 * for per-fragment subcomponents.
 */
package io.wondrous.sns.recharge

import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.logger.SnsLogger
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component

@Component
abstract class RechargeComponent {
    internal abstract fun fragmentComponent(): RechargeFragmentComponent.Factory

    @Component.Builder
    interface Builder {
        fun dataComponent(component: SnsDataComponent): Builder
        /**
         * BindsInstance makes the logger itself injectable; the data component is used only
         * through its provision methods.
         */
        @BindsInstance
        fun logger(logger: SnsLogger): Builder

        fun build(): RechargeComponent
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = DaggerRechargeComponent.Builder()
    }
}
