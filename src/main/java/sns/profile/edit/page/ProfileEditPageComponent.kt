/*
 * Dagger component that assembles the profile edit page graph from ProfileEditPageModule plus the
 * formatters component, and exposes only a fragment factory. Callers get a builder from
 * newBuilder, which already has the formatters dependency set. They then bind the repositories,
 * the theme, and the optional places component and modules provider before calling create.
 * Dagger's generated builder checks at create that each non-null instance binding was supplied.
 */
package sns.profile.edit.page

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.places.SnsPlacesComponent
import io.wondrous.sns.theme.SnsTheme
import dagger.BindsInstance
import dagger.Component
import sns.dagger.fragment.SnsDaggerFragmentFactory
import sns.profile.view.formatter.SnsProfileFormattersComponent

@Component(
    modules = [
        ProfileEditPageModule::class
    ],
    dependencies = [
        SnsProfileFormattersComponent::class
    ]
)
interface ProfileEditPageComponent {

    /**
     * The graph's only exposed object, so everything bound here is reachable only through it.
     */
    fun fragmentFactory(): SnsDaggerFragmentFactory

    @Component.Builder
    interface Builder {

        fun formattersComponent(formattersComponent: SnsProfileFormattersComponent): Builder

        fun create(): ProfileEditPageComponent

        /**
         * Nullable, so null may be passed; consumers receive this binding under the FromBuilder
         * qualifier.
         */
        @BindsInstance
        fun placesComponent(@FromBuilder placesComponent: SnsPlacesComponent?): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        @BindsInstance
        fun settingsRepository(settingsRepository: SettingsRepository): Builder

        @BindsInstance
        fun profileRepository(profileRepository: SnsProfileRepository): Builder

        @BindsInstance
        fun theme(theme: SnsTheme?): Builder

        /**
         * Same qualifier and nullability as the places component, so a null provider is accepted.
         */
        @BindsInstance
        fun modulesProvider(@FromBuilder modulesProvider: ProfileEditModulesProvider?): Builder
    }

    companion object {

        fun newBuilder(): Builder {
            // Pre-wires the formatters dependency with a freshly built component, leaving callers
            // only the instance bindings.
            return DaggerProfileEditPageComponent.builder()
                .formattersComponent(SnsProfileFormattersComponent.builder().build())
        }
    }
}
