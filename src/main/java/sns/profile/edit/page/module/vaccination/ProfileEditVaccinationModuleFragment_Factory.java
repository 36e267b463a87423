/*
 * Creates ProfileEditVaccinationModuleFragment instances for Dagger from three providers: a theme,
 * a view model factory and a vaccination status formatter. The view model factory is stored as an
 * untyped InstanceFactory and is cast to ProfileEditVaccinationViewModel.Factory only when get()
 * runs.
 */
package sns.profile.edit.page.module.vaccination;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsCovidVaxStatusFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditVaccinationModuleFragment_Factory
    implements Factory<ProfileEditVaccinationModuleFragment> {
  public final Provider<SnsTheme> snsThemeProvider;

  /**
   * The field uses the raw InstanceFactory type, so only the cast in get() checks its type, and a
   * value of any other type fails there with ClassCastException.
   */
  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsCovidVaxStatusFormatter> formatterProvider;

  /**
   * The parameter order differs from the field order, so callers must pass the view model factory
   * first and the theme provider second.
   */
  public ProfileEditVaccinationModuleFragment_Factory(
      InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsCovidVaxStatusFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public final ProfileEditVaccinationModuleFragment get() {
    // Every call resolves all three providers again and builds a new fragment; nothing is cached
    // here.
    return new ProfileEditVaccinationModuleFragment(snsThemeProvider.get(), ((ProfileEditVaccinationViewModel.Factory) (viewModelFactoryProvider.get())), formatterProvider.get());
  }
}
