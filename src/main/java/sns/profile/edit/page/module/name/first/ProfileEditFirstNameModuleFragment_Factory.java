/*
 * Builds the first-name editing fragment from a view model factory and a theme, both held as
 * providers, and passes them in that order.
 */
package sns.profile.edit.page.module.name.first;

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
public final class ProfileEditFirstNameModuleFragment_Factory implements Factory<ProfileEditFirstNameModuleFragment> {
  /**
   * Yields the view model factory, not a view model; InstanceFactory hands back the single
   * instance it was created with.
   */
  public final InstanceFactory<ProfileEditFirstNameViewModel.Factory> viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditFirstNameModuleFragment_Factory(
      InstanceFactory<ProfileEditFirstNameViewModel.Factory> viewModelProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public ProfileEditFirstNameModuleFragment get() {
    // Both values are requested again on every call, so each fragment is built from whatever the
    // providers return then.
    return new ProfileEditFirstNameModuleFragment(viewModelProvider.get(), snsThemeProvider.get());
  }
}
