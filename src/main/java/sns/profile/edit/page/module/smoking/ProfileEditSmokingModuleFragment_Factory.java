/*
 * Builds a ProfileEditSmokingModuleFragment each time get() runs. It fetches the theme, the
 * view-model factory and the smoker formatter, in that order, and hands them to the fragment's
 * constructor. The view-model factory comes from an InstanceFactory, which returns its wrapped
 * object, and is cast to ProfileEditSmokingViewModel.Factory.
 */
package sns.profile.edit.page.module.smoking;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsSmokerFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditSmokingModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsSmokerFormatter> formatterProvider;

  /**
   * The view-model factory is the first argument, before the theme and formatter providers, which
   * differs from the field declaration order.
   */
  public ProfileEditSmokingModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsSmokerFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    SnsTheme theme = snsThemeProvider.get();
    // The cast throws ClassCastException when the wrapped object does not implement
    // ProfileEditSmokingViewModel.Factory.
    ProfileEditSmokingViewModel.Factory instance =
        (ProfileEditSmokingViewModel.Factory) viewModelFactoryProvider.get();
    SnsSmokerFormatter formatter = formatterProvider.get();
    return new ProfileEditSmokingModuleFragment(theme, instance, formatter);
  }
}
