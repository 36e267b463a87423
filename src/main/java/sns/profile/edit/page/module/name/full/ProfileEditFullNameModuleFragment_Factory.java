/*
 * Builds the full-name editing fragment from a view model factory and a theme, both held as
 * providers, and passes them in that order.
 */
package sns.profile.edit.page.module.name.full;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditFullNameModuleFragment_Factory implements Factory<ProfileEditFullNameModuleFragment> {
  /**
   * Returns the view model factory itself rather than a view model; InstanceFactory gives back the
   * one instance it wraps.
   */
  public final InstanceFactory<ProfileEditFullNameViewModel.Factory> viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditFullNameModuleFragment_Factory(
      InstanceFactory<ProfileEditFullNameViewModel.Factory> viewModelProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public ProfileEditFullNameModuleFragment get() {
    // Each call requests both values anew, so fragments share arguments only if the providers
    // return shared ones.
    return new ProfileEditFullNameModuleFragment(viewModelProvider.get(), snsThemeProvider.get());
  }
}
