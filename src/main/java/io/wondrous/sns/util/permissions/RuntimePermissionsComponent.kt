/*
 * Declares the Dagger root component for runtime permissions, built with a Context and an
 * SnsLogger bound as instances, and exposes the factory of a FragmentComponent subcomponent that
 * installs RequestPermissionsModule.
 */
package io.wondrous.sns.util.permissions

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.wondrous.sns.logger.SnsLogger
import dagger.Subcomponent

@Component
internal abstract class RuntimePermissionsComponent {

    companion object {}

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun snsLogger(snsLogger: SnsLogger): Builder

        fun build(): RuntimePermissionsComponent
    }

    @Subcomponent(
        modules = [RequestPermissionsModule::class]
    )
    interface FragmentComponent {
        /**
         * The factory declares no creation method.
         */
        @Subcomponent.Factory
        interface Factory
    }

    abstract fun fragmentFactory(): FragmentComponent.Factory
}
