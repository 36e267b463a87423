/*
 * Sets the view model and theme fields of a SocialMediaInputFragment from the two providers given
 * to create. injectMembers fetches each value and assigns it directly to the fragment's
 * package-visible field through a static helper, view model first and theme second.
 */
package io.wondrous.sns.socialmedia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of SocialMediaInputFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaInputFragment_MembersInjector implements MembersInjector<SocialMediaInputFragment> {
  private final Provider<SocialMediaInputViewModel> viewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  public SocialMediaInputFragment_MembersInjector(Provider<SocialMediaInputViewModel> viewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  public static MembersInjector<SocialMediaInputFragment> create(Provider<SocialMediaInputViewModel> viewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new SocialMediaInputFragment_MembersInjector(viewModelProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(SocialMediaInputFragment instance) {
    // A second injectMembers call fetches from both providers again and overwrites both fields, so
    // the fragment can end up holding a different view model than before.
    injectViewModel(instance, viewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectViewModel(SocialMediaInputFragment instance, SocialMediaInputViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectInjectedTheme(SocialMediaInputFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
