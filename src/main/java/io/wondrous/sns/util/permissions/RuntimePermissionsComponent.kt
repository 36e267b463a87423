package io.wondrous.sns.util.permissions

import dagger.Component
import dagger.Subcomponent

@Component
internal abstract class RuntimePermissionsComponent {

    companion object

    @Component.Builder
    interface Builder

    @Subcomponent(
        modules = [RequestPermissionsModule::class]
    )
    interface FragmentComponent {
        @Subcomponent.Factory
        interface Factory
    }

    /**
     * The fragment casts this factory to
     * DaggerRuntimePermissionsComponent.FragmentComponentFactory to reach its logger.
     */
    internal abstract fun fragmentFactory(): FragmentComponent.Factory
}
