/*
 * Creates a ProfileEditAgeModuleFragment on each get call from the assisted factory for
 * ProfileEditAgeViewModel, passed instead of a finished view model, and the SnsTheme taken from a
 * typed provider.
 */
package sns.profile.edit.page.module.age;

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
public final class ProfileEditAgeModuleFragment_Factory implements Factory {
  /**
   * Despite its name, this supplies a ProfileEditAgeViewModel.Factory and not a view model; its
   * result is untyped and is cast in get.
   */
  public final InstanceFactory viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditAgeModuleFragment_Factory(InstanceFactory viewModelProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public final Object get() {
    // A wrongly bound value throws ClassCastException here, before the theme is read.
    ProfileEditAgeViewModel.Factory viewModelFactory =
        (ProfileEditAgeViewModel.Factory) viewModelProvider.get();
    SnsTheme snsTheme = snsThemeProvider.get();
    return new ProfileEditAgeModuleFragment(viewModelFactory, snsTheme);
  }
}
