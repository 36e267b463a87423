/*
 * Sets the theme and view model fields of a FollowerBlastDialogFragment. injectMembers pulls one
 * value from each stored provider, theme first and view model second, and passes each to a public
 * static setter that assigns the field directly; these setters can also be called on their own.
 */
package io.wondrous.sns.follower_blast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FollowerBlastDialogFragment_MembersInjector implements MembersInjector<FollowerBlastDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<FollowerBlastViewModel> viewModelProvider;

  public FollowerBlastDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<FollowerBlastViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FollowerBlastDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<FollowerBlastViewModel> viewModelProvider) {
    return new FollowerBlastDialogFragment_MembersInjector(snsThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FollowerBlastDialogFragment instance) {
    // Each get() runs here, at injection time, so the provider decides whether a new or a shared
    // instance is handed to the fragment.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(FollowerBlastDialogFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(FollowerBlastDialogFragment instance, FollowerBlastViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
