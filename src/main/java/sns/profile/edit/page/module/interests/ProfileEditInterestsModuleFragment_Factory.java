/*
 * Builds a new ProfileEditInterestsModuleFragment on each get() call from four providers: theme,
 * view-model factory, interest formatter and interest-category formatter. The fragment receives
 * them in that order.
 */
package sns.profile.edit.page.module.interests;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsInterestCategoryFormatter;
import sns.profile.view.formatter.SnsInterestFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditInterestsModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsInterestFormatter> formatterProvider;

  public final Provider<SnsInterestCategoryFormatter> categoryFormatterProvider;

  /**
   * The view-model factory comes first here but second in the fragment constructor. Since the
   * three Provider parameters are raw, swapping the two formatter providers would compile and only
   * fail with a ClassCastException when get() assigns their values.
   */
  public ProfileEditInterestsModuleFragment_Factory(
      InstanceFactory viewModelFactoryProvider,
      Provider snsThemeProvider,
      Provider formatterProvider,
      Provider categoryFormatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
    this.categoryFormatterProvider = categoryFormatterProvider;
  }

  @Override
  public final Object get() {
    SnsTheme snsTheme = snsThemeProvider.get();
    // The cast is needed because the InstanceFactory field carries no type argument.
    ProfileEditInterestsViewModel.Factory viewModelFactory =
        (ProfileEditInterestsViewModel.Factory) viewModelFactoryProvider.get();
    SnsInterestFormatter formatter = formatterProvider.get();
    SnsInterestCategoryFormatter categoryFormatter = categoryFormatterProvider.get();
    return new ProfileEditInterestsModuleFragment(snsTheme, viewModelFactory, formatter, categoryFormatter);
  }
}
