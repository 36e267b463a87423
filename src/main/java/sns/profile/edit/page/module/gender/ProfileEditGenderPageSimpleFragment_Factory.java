/*
 * Builds a new ProfileEditGenderPageSimpleFragment with the current theme each time get() is
 * called.
 */
package sns.profile.edit.page.module.gender;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditGenderPageSimpleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public ProfileEditGenderPageSimpleFragment_Factory(Provider<SnsTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public Object get() {
    // The theme provider is queried on every call, and each call returns a separate fragment
    // instance.
    return new ProfileEditGenderPageSimpleFragment(snsThemeProvider.get());
  }
}
