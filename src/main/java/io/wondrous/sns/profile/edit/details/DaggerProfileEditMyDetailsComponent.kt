/*
 * Builds the dependency graph for the my-details profile edit screen. The Builder collects
 * repositories and components through chained setters. Then build() checks the four required ones
 * and hands all six to ProfileEditMyDetailsComponentImpl. When constructed, that class wraps the
 * config and profile repositories in instance factories for the view model factory. Each
 * createMyDetailsFragment call builds a fragment from that factory and a theme, then sets its
 * social media navigator and a fragment factory assembled from a new ProfileEditPageComponent.
 */
package io.wondrous.sns.profile.edit.details

import com.selvetor.di.viewmodel.TypedViewModelFactory

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.socialmedia.SnsSocialMediaNavigator
import io.wondrous.sns.theme.SnsTheme

import sns.androidx.fragment.CompositeFragmentFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import sns.profile.edit.page.ProfileEditPageComponent
import sns.profile.view.formatter.SnsProfileFormattersComponent

@DaggerGenerated
public class DaggerProfileEditMyDetailsComponent {
  public companion object {
    @JvmStatic
    public fun builder(): ProfileEditMyDetailsComponent.Builder = Builder()
  }

  public class Builder : ProfileEditMyDetailsComponent.Builder {
    public var configRepository: ConfigRepository? = null

    public var settingsRepository: SettingsRepository? = null

    public var profileRepository: SnsProfileRepository? = null

    public var socialMediaNavigator: SnsSocialMediaNavigator? = null

    public var snsProfileFormattersComponent: SnsProfileFormattersComponent? = null

    public var placesComponent: SnsPlacesComponent? = null

    public override fun configRepository(configRepository: ConfigRepository):
        ProfileEditMyDetailsComponent.Builder = apply {
      this.configRepository = configRepository
    }

    public override fun settingsRepository(settingsRepository: SettingsRepository):
        ProfileEditMyDetailsComponent.Builder = apply {
      this.settingsRepository = settingsRepository
    }

    public override fun profileRepository(profileRepository: SnsProfileRepository):
        ProfileEditMyDetailsComponent.Builder = apply {
      this.profileRepository = profileRepository
    }

    /**
     * The navigator is nullable, so build() does not require it, and an unset navigator reaches
     * the fragment as null.
     */
    public override fun socialMediaNavigator(socialMediaNavigator: SnsSocialMediaNavigator?):
        ProfileEditMyDetailsComponent.Builder = apply {
      this.socialMediaNavigator = socialMediaNavigator
    }

    public override fun formattersComponent(snsProfileFormattersComponent:
        SnsProfileFormattersComponent): ProfileEditMyDetailsComponent.Builder = apply {
      this.snsProfileFormattersComponent = snsProfileFormattersComponent
    }

    /**
     * Nullable like the navigator; whatever is held, null included, goes into the page component
     * builder.
     */
    public override fun placesComponent(placesComponent: SnsPlacesComponent?):
        ProfileEditMyDetailsComponent.Builder = apply {
      this.placesComponent = placesComponent
    }

    /**
     * checkNotNull throws IllegalStateException naming the missing type when any of the four
     * required values is unset, while the navigator and places component pass through as they are.
     * Calling build() twice gives two separate components that share the same stored instances.
     */
    public override fun build(): ProfileEditMyDetailsComponent {
      checkNotNull(configRepository) { "${ConfigRepository::class.java.canonicalName} must be set" }
      checkNotNull(settingsRepository) { "${SettingsRepository::class.java.canonicalName} must be set" }
      checkNotNull(profileRepository) { "${SnsProfileRepository::class.java.canonicalName} must be set" }
      checkNotNull(snsProfileFormattersComponent) { "${SnsProfileFormattersComponent::class.java.canonicalName} must be set" }
      return ProfileEditMyDetailsComponentImpl(snsProfileFormattersComponent!!, configRepository!!,
          settingsRepository!!, profileRepository!!, socialMediaNavigator, placesComponent)
    }
  }

  public class ProfileEditMyDetailsComponentImpl(
    public val snsProfileFormattersComponent: SnsProfileFormattersComponent,
    public val configRepository: ConfigRepository,
    public val settingsRepository: SettingsRepository,
    public val profileRepository: SnsProfileRepository,
    public val socialMediaNavigator: SnsSocialMediaNavigator?,
    public val placesComponent: SnsPlacesComponent?
  ) : ProfileEditMyDetailsComponent {
    private lateinit var configRepositoryProvider: InstanceFactory<io.wondrous.sns.data.ConfigRepository>

    private lateinit var profileEditMyDetailsViewModelProvider:
        ProfileEditMyDetailsViewModel_Factory

    /**
     * initialize() runs during construction, so the lateinit providers are set before
     * createMyDetailsFragment can read them.
     */
    init {
      initialize()
    }

    private fun initialize() {
      this.configRepositoryProvider = InstanceFactory.create(configRepository) as InstanceFactory<ConfigRepository>
      this.profileEditMyDetailsViewModelProvider =
          ProfileEditMyDetailsViewModel_Factory(configRepositoryProvider,
          InstanceFactory.create(profileRepository) as InstanceFactory<SnsProfileRepository>)
    }

    /**
     * Every call creates a new fragment, and its view models come from the one shared provider, so
     * they all use the same config and profile repository instances.
     */
    public override fun createMyDetailsFragment(): ProfileEditMyDetailsFragment =
        injectProfileEditMyDetailsFragment(ProfileEditMyDetailsFragment(TypedViewModelFactory(
        profileEditMyDetailsViewModelProvider as javax.inject.Provider<ProfileEditMyDetailsViewModel>),
        provideTheme()))

    /**
     * These fields are set only after the fragment is constructed, so its constructor cannot read
     * them yet.
     */
    private fun injectProfileEditMyDetailsFragment(instance: ProfileEditMyDetailsFragment):
        ProfileEditMyDetailsFragment {
      instance.socialMediaNavigator = socialMediaNavigator
      instance.fragmentFactory = provideFragmentFactory()
      return instance
    }

    /**
     * Asks the module factory on every call, so the fragment and the page component each get their
     * own call.
     */
    private fun provideTheme(): SnsTheme = ProfileEditMyDetailsModule_ProvidesFactory.provides()

    /**
     * Builds a new ProfileEditPageComponent on each call, fed the same repositories, theme and a
     * modules provider built from the config repository. Its fragment factory becomes the sole
     * member of the CompositeFragmentFactory.
     */
    private fun provideFragmentFactory(): CompositeFragmentFactory = CompositeFragmentFactory(setOf(ProfileEditPageComponent.Companion.newBuilder().profileRepository(profileRepository).configRepository(configRepository).settingsRepository(settingsRepository).placesComponent(placesComponent).modulesProvider(ProfileEditMyDetailsModulesProvider(configRepository)).formattersComponent(snsProfileFormattersComponent).theme(provideTheme()).create().fragmentFactory()))
  }
}
