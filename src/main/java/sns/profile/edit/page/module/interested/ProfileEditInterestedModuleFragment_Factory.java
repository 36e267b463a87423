package sns.profile.edit.page.module.interested;

import io.wondrous.sns.theme.SnsTheme;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsInterestedInFormatter;

/**
 * Builds a new ProfileEditInterestedModuleFragment on each get() call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditInterestedModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsInterestedInFormatter> formatterProvider;

  /**
   * The view-model factory comes first here but second in the fragment constructor. The raw
   * Provider parameters let swapped arguments compile, and they fail only at get().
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
    // The stored instance is cast without a check, so any other type throws ClassCastException.
    ProfileEditInterestedViewModel.Factory viewModelFactory =
        (ProfileEditInterestedViewModel.Factory) viewModelFactoryProvider.instance;
    SnsInterestedInFormatter formatter = formatterProvider.get();
    return new ProfileEditInterestedModuleFragment(snsTheme, viewModelFactory, formatter);
  }
}
