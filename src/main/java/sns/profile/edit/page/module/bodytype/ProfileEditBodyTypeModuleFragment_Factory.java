/*
 * Creates a ProfileEditBodyTypeModuleFragment on each get call from three dependencies: the
 * SnsTheme, the assisted factory for ProfileEditBodyTypeViewModel, and the SnsBodyTypeFormatter.
 * Only the view model factory comes through a raw InstanceFactory and is cast; the other two come
 * from typed providers.
 */
package sns.profile.edit.page.module.bodytype;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsBodyTypeFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditBodyTypeModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsBodyTypeFormatter> formatterProvider;

  /**
   * The parameter order (view model factory, theme, formatter) differs from the order the fragment
   * constructor takes (theme, view model factory, formatter), so callers must follow this
   * signature and not the fragment's.
   */
  public ProfileEditBodyTypeModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsBodyTypeFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public final Object get() {
    SnsTheme snsTheme = snsThemeProvider.get();
    ProfileEditBodyTypeViewModel.Factory viewModelFactory =
        (ProfileEditBodyTypeViewModel.Factory) viewModelFactoryProvider.get();
    SnsBodyTypeFormatter formatter = formatterProvider.get();
    // Arguments are passed in the fragment's own order, with the theme first, which differs from
    // this factory's constructor.
    return new ProfileEditBodyTypeModuleFragment(snsTheme, viewModelFactory, formatter);
  }
}
