/*
 * Builds a ProfileEditReligionModuleFragment each time get() runs. It reads the theme, the
 * view-model factory and the religion formatter from the three fields, in that order, and passes
 * them to the fragment's constructor. The view-model factory is held in an InstanceFactory, whose
 * get() returns the wrapped object, so that object is cast to
 * ProfileEditReligionViewModel.Factory.
 */
package sns.profile.edit.page.module.religion;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsReligionFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditReligionModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsReligionFormatter> formatterProvider;

  /**
   * Callers pass the view-model factory first, ahead of the theme and formatter providers, even
   * though the fields are declared in a different order.
   */
  public ProfileEditReligionModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsReligionFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    SnsTheme theme = snsThemeProvider.get();
    // The cast throws ClassCastException when the wrapped object is not a
    // ProfileEditReligionViewModel.Factory.
    ProfileEditReligionViewModel.Factory instance =
        (ProfileEditReligionViewModel.Factory) viewModelFactoryProvider.get();
    SnsReligionFormatter formatter = formatterProvider.get();
    return new ProfileEditReligionModuleFragment(theme, instance, formatter);
  }
}
