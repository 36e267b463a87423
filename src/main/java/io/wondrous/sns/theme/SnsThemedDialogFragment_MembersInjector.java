/*
 * Lets the dependency graph set the theme field of a SnsThemedDialogFragment. injectMembers()
 * takes one SnsTheme from the wrapped provider per call and passes it to the static
 * injectSnsTheme(), which other generated code can also call on its own.
 */
package io.wondrous.sns.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedDialogFragment_MembersInjector implements MembersInjector<SnsThemedDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  public SnsThemedDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<SnsThemedDialogFragment> create(Provider<SnsTheme> snsThemeProvider) {
    return new SnsThemedDialogFragment_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(SnsThemedDialogFragment instance) {
    // Each call fetches again, so reinjecting replaces the theme.
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(SnsThemedDialogFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }
}
