/*
 * Fills the theme field of a SnsThemedFragment from a SnsTheme provider given to create() or the
 * constructor.
 */
package io.wondrous.sns.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedFragment_MembersInjector implements MembersInjector<SnsThemedFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  public SnsThemedFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<SnsThemedFragment> create(Provider<SnsTheme> snsThemeProvider) {
    return new SnsThemedFragment_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(SnsThemedFragment instance) {
    // Fetches one theme per call and writes it with injectSnsTheme(). The field must be
    // non-private in this package for that write to compile.
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(SnsThemedFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }
}
