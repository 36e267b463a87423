/*
 * Builds a ProfileEditOrientationModuleFragment each time get() runs. It draws the theme, the
 * view-model factory and the orientation formatter from the three fields, in that order, and
 * passes them to the fragment's constructor. The view-model factory arrives through an
 * InstanceFactory, so get() receives the single object that was wrapped and casts it to
 * ProfileEditOrientationViewModel.Factory.
 */
package sns.profile.edit.page.module.orientation;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsOrientationFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditOrientationModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsOrientationFormatter> formatterProvider;

  /**
   * The argument order differs from the field order: the view-model factory comes first, then the
   * theme, then the formatter.
   */
  public ProfileEditOrientationModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider<SnsTheme> snsThemeProvider,
      Provider<SnsOrientationFormatter> formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    SnsTheme theme = snsThemeProvider.get();
    // The cast throws ClassCastException when the wrapped object does not implement
    // ProfileEditOrientationViewModel.Factory.
    ProfileEditOrientationViewModel.Factory instance =
        (ProfileEditOrientationViewModel.Factory) viewModelFactoryProvider.get();
    SnsOrientationFormatter formatter = formatterProvider.get();
    return new ProfileEditOrientationModuleFragment(theme, instance, formatter);
  }
}
