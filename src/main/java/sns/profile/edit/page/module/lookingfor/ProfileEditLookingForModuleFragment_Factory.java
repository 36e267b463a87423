/*
 * Builds the looking-for editing fragment from three providers: a theme, a view model factory and
 * a formatter.
 */
package sns.profile.edit.page.module.lookingfor;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsLookingForFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLookingForModuleFragment_Factory implements Factory<ProfileEditLookingForModuleFragment> {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory<ProfileEditLookingForViewModel.Factory> viewModelFactoryProvider;

  public final Provider<SnsLookingForFormatter> formatterProvider;

  /**
   * Parameter order here differs from the fragment constructor's: this takes the view model
   * factory first, while get passes the theme first, so reordering one requires checking the
   * other.
   */
  public ProfileEditLookingForModuleFragment_Factory(
      InstanceFactory<ProfileEditLookingForViewModel.Factory> viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsLookingForFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public ProfileEditLookingForModuleFragment get() {
    // Every call asks each provider again for its value.
    return new ProfileEditLookingForModuleFragment(snsThemeProvider.get(), viewModelFactoryProvider.get(), formatterProvider.get());
  }
}
