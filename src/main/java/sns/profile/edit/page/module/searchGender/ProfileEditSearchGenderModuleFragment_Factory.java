/*
 * Builds a ProfileEditSearchGenderModuleFragment from a view-model factory and a theme, each
 * fetched when get() runs. Unlike the other profile-edit module factories, it takes no formatter.
 * It also reads the view-model factory before the theme.
 */
package sns.profile.edit.page.module.searchGender;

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
public final class ProfileEditSearchGenderModuleFragment_Factory implements Factory {
  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  /**
   * The argument order matches the field order here: the view-model factory first, then the theme
   * provider.
   */
  public ProfileEditSearchGenderModuleFragment_Factory(
      InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public Object get() {
    // InstanceFactory.get() returns the wrapped object, and the cast throws ClassCastException
    // when that object is not a ProfileEditSearchGenderViewModel.Factory.
    ProfileEditSearchGenderViewModel.Factory instance =
        (ProfileEditSearchGenderViewModel.Factory) viewModelFactoryProvider.get();
    SnsTheme theme = snsThemeProvider.get();
    return new ProfileEditSearchGenderModuleFragment(instance, theme);
  }
}
