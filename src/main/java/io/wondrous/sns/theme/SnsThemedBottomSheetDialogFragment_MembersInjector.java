/*
 * Lets the dependency graph set the theme field of a SnsThemedBottomSheetDialogFragment. create()
 * wraps a theme provider, and injectMembers() reads one SnsTheme from it and hands it to
 * injectSnsTheme(), which assigns the fragment's field directly.
 */
package io.wondrous.sns.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedBottomSheetDialogFragment_MembersInjector implements MembersInjector<SnsThemedBottomSheetDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  public SnsThemedBottomSheetDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  public static MembersInjector<SnsThemedBottomSheetDialogFragment> create(Provider<SnsTheme> snsThemeProvider) {
    return new SnsThemedBottomSheetDialogFragment_MembersInjector(snsThemeProvider);
  }

  @Override
  public void injectMembers(SnsThemedBottomSheetDialogFragment instance) {
    injectSnsTheme(instance, snsThemeProvider.get());
  }

  public static void injectSnsTheme(SnsThemedBottomSheetDialogFragment instance, SnsTheme snsTheme) {
    // Direct assignment needs the field to stay non-private within this package.
    instance.snsTheme = snsTheme;
  }
}
