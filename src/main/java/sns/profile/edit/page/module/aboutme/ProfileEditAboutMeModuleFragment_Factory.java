/*
 * Creates a ProfileEditAboutMeModuleFragment on each get call from two dependencies: the assisted
 * factory for ProfileEditAboutMeViewModel, which the fragment receives instead of a finished view
 * model, and the SnsTheme from a typed provider.
 */
package sns.profile.edit.page.module.aboutme;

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
public final class ProfileEditAboutMeModuleFragment_Factory implements Factory {
  /**
   * Despite its name, this supplies a ProfileEditAboutMeViewModel.Factory and not a view model, as
   * the cast in get shows.
   */
  public final InstanceFactory viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditAboutMeModuleFragment_Factory(InstanceFactory viewModelProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public final Object get() {
    // The raw provider's result is cast, so a wrongly bound value throws ClassCastException before
    // the fragment is built.
    ProfileEditAboutMeViewModel.Factory viewModelFactory =
        (ProfileEditAboutMeViewModel.Factory) viewModelProvider.get();
    SnsTheme snsTheme = snsThemeProvider.get();
    return new ProfileEditAboutMeModuleFragment(viewModelFactory, snsTheme);
  }
}
