package sns.profile.edit.page.module.age;

import io.wondrous.sns.theme.SnsTheme;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditAgeModuleFragment_Factory implements Factory {
  public final InstanceFactory viewModelProvider;

  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditAgeModuleFragment_Factory(InstanceFactory viewModelProvider,
      Provider<SnsTheme> snsThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  /**
   * The view-model factory is read from the instance field, while the theme is resolved through
   * its Provider on every call. Arguments go to the fragment in the order factory, then theme.
   */
  @Override
  public final Object get() {
    ProfileEditAgeViewModel.Factory viewModelFactory =
        (ProfileEditAgeViewModel.Factory) viewModelProvider.instance;
    SnsTheme snsTheme = snsThemeProvider.get();
    return new ProfileEditAgeModuleFragment(viewModelFactory, snsTheme);
  }
}
