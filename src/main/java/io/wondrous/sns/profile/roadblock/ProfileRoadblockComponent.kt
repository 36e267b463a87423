/*
 * Declares the Dagger component that injects SnsProfileRoadblockDialogFragment and depends on
 * SnsProfileFormattersComponent. Its Builder binds three repositories as instances and takes the
 * formatters component as a component dependency. The companion builder() starts from
 * DaggerProfileRoadblockComponent.Builder with a freshly built default formatters component, so
 * callers still set the three repositories before build().
 */
package io.wondrous.sns.profile.roadblock

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.places.SnsPlacesComponent
import dagger.BindsInstance
import dagger.Component
import sns.profile.view.formatter.SnsProfileFormattersComponent

@Component(dependencies = [SnsProfileFormattersComponent::class])
internal abstract class ProfileRoadblockComponent {
    abstract fun placesComponent(): SnsPlacesComponent?
    internal abstract fun inject(fragment: SnsProfileRoadblockDialogFragment)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun configRepository(repository: ConfigRepository): Builder

        @BindsInstance
        fun profileRepository(repository: SnsProfileRepository): Builder

        @BindsInstance
        fun settingsRepository(repository: SettingsRepository): Builder

        // Not @BindsInstance: as a component dependency, the formatters component contributes the
        // bindings it exposes.
        fun formattersComponent(formattersComponent: SnsProfileFormattersComponent): Builder

        fun build(): ProfileRoadblockComponent
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return DaggerProfileRoadblockComponent.Builder()
                .formattersComponent(SnsProfileFormattersComponent.builder().build())
        }
    }
}
