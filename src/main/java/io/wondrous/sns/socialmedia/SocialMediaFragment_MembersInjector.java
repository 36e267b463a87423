/*
 * Fills the three injectable fields of a SocialMediaFragment: a theme, an image loader and a view
 * model. Dagger builds the injector from three providers through create. injectMembers then takes
 * one value from each provider and writes it straight into the fragment's package-visible field
 * through the matching static helper. Because the helpers are public and static, a single field
 * can also be set without building an injector.
 */
package io.wondrous.sns.socialmedia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of SocialMediaFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaFragment_MembersInjector implements MembersInjector<SocialMediaFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<SocialMediaViewModel> viewModelProvider;

  public SocialMediaFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<SocialMediaViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SocialMediaFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<SocialMediaViewModel> viewModelProvider) {
    return new SocialMediaFragment_MembersInjector(injectedThemeProvider, snsImageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SocialMediaFragment instance) {
    // Providers are queried only here, at injection time, so the fragment gets whatever each
    // binding yields then; the theme is set first and the view model last.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInjectedTheme(SocialMediaFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectSnsImageLoader(SocialMediaFragment instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  public static void injectViewModel(SocialMediaFragment instance, SocialMediaViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
