/*
 * Builds a new ProfileEditInterestedModuleFragment on each get() call from a theme, a view-model
 * factory and an interested-in formatter, each taken from its own provider.
 */
package sns.profile.edit.page.module.interested;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsInterestedInFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditInterestedModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsInterestedInFormatter> formatterProvider;

  /**
   * Arguments arrive as view-model factory, theme, formatter, while get() passes the theme first
   * to the fragment. Callers must keep this constructor order, because the raw Provider parameters
   * accept swapped theme and formatter providers without a compile error.
   */
  public ProfileEditInterestedModuleFragment_Factory(
      InstanceFactory viewModelFactoryProvider,
      Provider snsThemeProvider,
      Provider formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public final Object get() {
    SnsTheme snsTheme = snsThemeProvider.get();
    ProfileEditInterestedViewModel.Factory viewModelFactory =
        (ProfileEditInterestedViewModel.Factory) viewModelFactoryProvider.get();
    SnsInterestedInFormatter formatter = formatterProvider.get();
    return new ProfileEditInterestedModuleFragment(snsTheme, viewModelFactory, formatter);
  }
}
