/*
 * Declares the Dagger graph that builds the My Details edit fragment from repositories and
 * optional places and social media helpers bound at build time, plus a profile formatters
 * component it depends on. Callers take a builder from the companion, which already supplies a
 * default formatters component, then bind the other instances before calling build.
 */
package io.wondrous.sns.profile.edit.details

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.socialmedia.SnsSocialMediaNavigator
import dagger.BindsInstance
import dagger.Component
import sns.profile.view.formatter.SnsProfileFormattersComponent

@Component(
        dependencies = [SnsProfileFormattersComponent::class]
)
interface ProfileEditMyDetailsComponent {

    fun createMyDetailsFragment(): ProfileEditMyDetailsFragment

    @Component.Builder
    interface Builder {
        fun build(): ProfileEditMyDetailsComponent

        @BindsInstance
        fun settingsRepository(settingsRepository: SettingsRepository): Builder

        @BindsInstance
        fun profileRepository(profileRepository: SnsProfileRepository): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        /**
         * The nullable type lets null be bound here, as with the social media navigator below.
         */
        @BindsInstance
        fun placesComponent(placesComponent: SnsPlacesComponent?): Builder

        fun formattersComponent(profileFormatters: SnsProfileFormattersComponent): Builder

        @BindsInstance
        fun socialMediaNavigator(socialMediaNavigator: SnsSocialMediaNavigator?): Builder
    }

    companion object {
        fun builder(): Builder {
            return DaggerProfileEditMyDetailsComponent.builder()
                    .formattersComponent(SnsProfileFormattersComponent.builder().build())
        }
    }
}
