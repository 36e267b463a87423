/*
 * Builds a new ProfileEditGenderModuleFragment on every get() call from a view-model factory and a
 * theme. Unlike the other module fragments it takes no formatter, and the constructor only stores
 * the providers.
 */
package sns.profile.edit.page.module.gender;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditGenderModuleFragment_Factory implements Factory {
  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  /**
   * The raw Provider is unchecked against Provider<SnsTheme>, so a wrong type surfaces only in
   * get().
   */
  public ProfileEditGenderModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider snsThemeProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public Object get() {
    // The InstanceFactory's value is cast to ProfileEditGenderViewModel.Factory, and the theme is
    // passed after it.
    return new ProfileEditGenderModuleFragment((ProfileEditGenderViewModel.Factory) viewModelFactoryProvider.get(), snsThemeProvider.get());
  }
}
