/*
 * Implements ProfileRoadblockComponent: a Builder collects four dependencies, and build checks
 * that each was set before passing them to ProfileRoadblockComponentImpl. That implementation's
 * inject fills a SnsProfileRoadblockDialogFragment with a theme and a fragment factory. The
 * factory comes from a new ProfileEditPageComponent wired with the same repositories and a
 * ProfileRoadblockModulesProvider. All four builder setters must be called, in any order, before
 * build.
 */
package io.wondrous.sns.profile.roadblock

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.profile.roadblock.theme.RoadblockProfileTheme
import sns.androidx.fragment.CompositeFragmentFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import sns.profile.edit.page.ProfileEditPageComponent
import sns.profile.view.formatter.SnsProfileFormattersComponent

@DaggerGenerated
internal class DaggerProfileRoadblockComponent {

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns this so calls chain;
     * a field still null marks a dependency not yet set.
     */
    class Builder : ProfileRoadblockComponent.Builder {
        @JvmField
        var configRepository: ConfigRepository? = null

        @JvmField
        var profileRepository: SnsProfileRepository? = null

        @JvmField
        var settingsRepository: SettingsRepository? = null

        @JvmField
        var snsProfileFormattersComponent: SnsProfileFormattersComponent? = null

        override fun configRepository(configRepository: ConfigRepository): Builder {
            this.configRepository = Preconditions.checkNotNull(configRepository)
            return this
        }

        override fun profileRepository(profileRepository: SnsProfileRepository): Builder {
            this.profileRepository = Preconditions.checkNotNull(profileRepository)
            return this
        }

        override fun settingsRepository(settingsRepository: SettingsRepository): Builder {
            this.settingsRepository = Preconditions.checkNotNull(settingsRepository)
            return this
        }

        override fun formattersComponent(snsProfileFormattersComponent: SnsProfileFormattersComponent):
                Builder {
            this.snsProfileFormattersComponent = Preconditions.checkNotNull(snsProfileFormattersComponent)
            return this
        }

        /**
         * Throws IllegalStateException naming the first missing dependency's class, checked in the
         * order config, profile, settings, formatters; once these pass, the !! casts below cannot
         * fail. Note the constructor takes the formatters component first, unlike the setter
         * order.
         */
        override fun build(): ProfileRoadblockComponent {
            checkNotNull(configRepository) { "${ConfigRepository::class.java.canonicalName} must be set" }
            checkNotNull(profileRepository) { "${SnsProfileRepository::class.java.canonicalName} must be set" }
            checkNotNull(settingsRepository) { "${SettingsRepository::class.java.canonicalName} must be set" }
            checkNotNull(snsProfileFormattersComponent) { "${SnsProfileFormattersComponent::class.java.canonicalName} must be set" }
            return ProfileRoadblockComponentImpl(snsProfileFormattersComponent!!,  configRepository!!, 
           
             profileRepository!!, 
            settingsRepository!!)
        }
    }

    /**
     * Holds the four dependencies for the component's lifetime; the init block copies the
     * constructor parameters into the same-named fields.
     */
    class ProfileRoadblockComponentImpl(snsProfileFormattersComponent: SnsProfileFormattersComponent,
            configRepository: ConfigRepository,
            profileRepository: SnsProfileRepository,
            settingsRepository: SettingsRepository) : ProfileRoadblockComponent() {
        @JvmField
        val profileRepository: SnsProfileRepository

        @JvmField
        val configRepository: ConfigRepository

        @JvmField
        val settingsRepository: SettingsRepository

        @JvmField
        val snsProfileFormattersComponent: SnsProfileFormattersComponent

        /**
         * Each call builds its own modules provider and ProfileEditPageComponent, so injected
         * fragments share only the repositories and formatters component.
         */
        override fun inject(fragment: SnsProfileRoadblockDialogFragment) {
            // The fragment's roadblockTheme and the theme handed to the edit page below are two
            // separate RoadblockProfileTheme instances.
            fragment.roadblockTheme = RoadblockProfileTheme()
            val theme = RoadblockProfileTheme()
            val provider = ProfileRoadblockModulesProvider(profileRepository, configRepository, settingsRepository)
            // The edit page component supplies the fragment factory for the roadblock modules
            val builder = ProfileEditPageComponent.newBuilder()
            builder.profileRepository(profileRepository)
            builder.configRepository(configRepository)
            builder.settingsRepository(settingsRepository)
            // No places component is supplied, consistent with placesComponent returning null.
            builder.placesComponent(null)
            builder.modulesProvider(provider)
            builder.formattersComponent(snsProfileFormattersComponent)
            builder.theme(theme)
            // The composite factory receives a one-element set holding only the edit page
            // component's fragment factory.
            val modules = setOf(builder.create().fragmentFactory())
            fragment.fragmentFactory = CompositeFragmentFactory(modules)
        }

        /**
         * Always null here, so code reading this component gets no places component.
         */
        override fun placesComponent(): SnsPlacesComponent? {
            return null
        }

        init {
            this.profileRepository = profileRepository
            this.configRepository = configRepository
            this.settingsRepository = settingsRepository
            this.snsProfileFormattersComponent = snsProfileFormattersComponent
        }
    }
}
