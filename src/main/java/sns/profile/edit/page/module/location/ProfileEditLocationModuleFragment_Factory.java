/*
 * Builds the location-editing fragment from three providers: a view model factory, a places
 * component and a theme. The places component comes from the concrete places factory, so that
 * factory's null fallback applies here too.
 */
package sns.profile.edit.page.module.location;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLocationModuleFragment_Factory implements Factory<ProfileEditLocationModuleFragment> {
  public final Provider<ProfileEditLocationViewModel.Factory> viewModelFactoryProvider;

  /**
   * Typed as the concrete places factory rather than a generic Provider, so calling get here runs
   * its builder-or-geocoder choice.
   */
  public final ProfileEditLocationModule_ProvidesPlacesComponentFactory placesComponentProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditLocationModuleFragment_Factory(
      Provider<ProfileEditLocationViewModel.Factory> viewModelFactoryProvider,
      ProfileEditLocationModule_ProvidesPlacesComponentFactory placesComponentProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.placesComponentProvider = placesComponentProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public ProfileEditLocationModuleFragment get() {
    // Each call asks every provider again, so whether fragments share arguments depends on those
    // providers and not on this factory.
    return new ProfileEditLocationModuleFragment(viewModelFactoryProvider.get(), placesComponentProvider.get(), snsThemeProvider.get());
  }
}
