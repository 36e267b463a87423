/*
 * Dagger factory that builds a new SnsProfileEditPagerBottomSheetFragment on each get() call,
 * passing in the SnsTheme taken from the injected provider at that moment.
 */
package sns.profile.edit.page;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileEditPagerBottomSheetFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public SnsProfileEditPagerBottomSheetFragment_Factory(Provider<SnsTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public final Object get() {
    // The theme is fetched on each call rather than at construction, so every fragment gets
    // whatever the provider yields when it is created.
    return new SnsProfileEditPagerBottomSheetFragment(snsThemeProvider.get());
  }
}
