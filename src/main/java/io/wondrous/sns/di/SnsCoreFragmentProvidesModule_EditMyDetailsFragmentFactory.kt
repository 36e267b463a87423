/*
 * Dagger factory that produces the edit-my-details profile fragment. The constructor stores six
 * providers as fields. Each get() reads one value from every provider in turn, passes all six into
 * a fresh ProfileEditMyDetailsComponent builder, builds the component and returns its fragment.
 * Nothing is cached, so each call creates a new component and fragment and reads every provider
 * again.
 */
package io.wondrous.sns.di

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.profile.edit.details.ProfileEditMyDetailsComponent
import io.wondrous.sns.socialmedia.SnsSocialMediaNavigator
import io.wondrous.sns.socialmedia.SocialMediaActivityNavigator_Factory

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.profile.view.formatter.SnsProfileFormattersComponent

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsCoreFragmentProvidesModule_EditMyDetailsFragmentFactory(
    profileRepositoryProvider: Provider<SnsProfileRepository>,
    configRepositoryProvider: Provider<ConfigRepository>,
    settingsRepositoryProvider: Provider<SettingsRepository>,
    socialMediaNavigatorProvider: SocialMediaActivityNavigator_Factory,
    placesComponentProvider: Provider<SnsPlacesComponent>,
    formattersComponentProvider: InstanceFactory<SnsProfileFormattersComponent>
) : Factory<Fragment> {
    /**
     * The fields widen the constructor types to Provider, so get() reads all six in the same way.
     */
    val profileRepositoryProvider: Provider<SnsProfileRepository> = profileRepositoryProvider

    val configRepositoryProvider: Provider<ConfigRepository> = configRepositoryProvider

    val settingsRepositoryProvider: Provider<SettingsRepository> = settingsRepositoryProvider

    // the activity navigator factory provides the SnsSocialMediaNavigator implementation
    @Suppress("UNCHECKED_CAST")
    val socialMediaNavigatorProvider: Provider<SnsSocialMediaNavigator> =
        (socialMediaNavigatorProvider as Provider<*>) as Provider<SnsSocialMediaNavigator>

    val placesComponentProvider: Provider<SnsPlacesComponent> = placesComponentProvider

    /**
     * The stored InstanceFactory returns the same bound formatters component on every get().
     */
    val formattersComponentProvider: Provider<SnsProfileFormattersComponent> = formattersComponentProvider

    override fun get(): Fragment {
        val profileRepository: SnsProfileRepository = profileRepositoryProvider.get()
        val configRepository: ConfigRepository = configRepositoryProvider.get()
        val settingsRepository: SettingsRepository = settingsRepositoryProvider.get()
        val socialMediaNavigator: SnsSocialMediaNavigator = socialMediaNavigatorProvider.get()
        // Declared nullable, so a null from this provider is passed unchanged to
        // builder.placesComponent.
        val placesComponent: SnsPlacesComponent? = placesComponentProvider.get()
        val formattersComponent: SnsProfileFormattersComponent = formattersComponentProvider.get()
        val builder = ProfileEditMyDetailsComponent.builder()
        builder.profileRepository(profileRepository)
        builder.configRepository(configRepository)
        builder.settingsRepository(settingsRepository)
        builder.socialMediaNavigator(socialMediaNavigator)
        builder.placesComponent(placesComponent)
        builder.formattersComponent(formattersComponent)
        // build() assembles the component from the six values just set, and the fragment comes
        // from that new component.
        return builder.build().createMyDetailsFragment()
    }
}
