/*
 * Builds a new ProfileEditEthnicityModuleFragment on every get() call from a theme, a view-model
 * factory and an ethnicity formatter. The constructor only stores the providers, so nothing is
 * fetched until get() runs.
 */
package sns.profile.edit.page.module.ethnicity;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsEthnicityFormatter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditEthnicityModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsEthnicityFormatter> formatterProvider;

  /**
   * The view-model factory comes first here, unlike the field order. The two raw Providers are
   * unchecked, so swapping them compiles but fails with a ClassCastException in get().
   */
  public ProfileEditEthnicityModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider snsThemeProvider, Provider formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    // The InstanceFactory's value is cast to ProfileEditEthnicityViewModel.Factory, so any other
    // instance fails here.
    return new ProfileEditEthnicityModuleFragment(snsThemeProvider.get(), (ProfileEditEthnicityViewModel.Factory) viewModelFactoryProvider.get(), formatterProvider.get());
  }
}
