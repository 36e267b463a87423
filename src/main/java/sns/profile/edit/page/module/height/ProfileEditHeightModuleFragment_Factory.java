/*
 * Builds a new ProfileEditHeightModuleFragment on each get() call by taking a view-model factory,
 * a theme and a height formatter from three providers and passing them to the fragment's
 * constructor in that order.
 */
package sns.profile.edit.page.module.height;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsHeightFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditHeightModuleFragment_Factory implements Factory {
  public final InstanceFactory viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public final Provider<SnsHeightFormatter> formatterProvider;

  public ProfileEditHeightModuleFragment_Factory(
      InstanceFactory viewModelProvider,
      Provider snsThemeProvider, Provider formatterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public final Object get() {
    // The InstanceFactory field has no type argument, so its value is cast to
    // ProfileEditHeightViewModel.Factory; a value of any other type fails here with a
    // ClassCastException.
    ProfileEditHeightViewModel.Factory viewModelFactory =
        (ProfileEditHeightViewModel.Factory) viewModelProvider.get();
    SnsTheme snsTheme = snsThemeProvider.get();
    SnsHeightFormatter formatter = formatterProvider.get();
    return new ProfileEditHeightModuleFragment(viewModelFactory, snsTheme, formatter);
  }
}
