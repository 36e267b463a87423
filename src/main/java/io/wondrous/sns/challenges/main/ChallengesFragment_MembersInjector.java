/*
 * Fills four fields of a ChallengesFragment: the theme, the main view model, the onboarding view
 * model and the image loader. The constructor only stores providers. injectMembers then calls each
 * provider's get() and passes the result to a public static setter, in the order theme, view
 * model, onboarding view model, image loader. The setters write the fields directly, so those
 * fields must be reachable from this package, and other generated code can call any setter on its
 * own.
 */
package io.wondrous.sns.challenges.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesViewModel> viewModelProvider;

  private final Provider<ChallengesOnboardingViewModel> onboardingViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  /**
   * Keeps provider references only; no dependency is created until injectMembers is called.
   */
  public ChallengesFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesViewModel> viewModelProvider, Provider<ChallengesOnboardingViewModel> onboardingViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.onboardingViewModelProvider = onboardingViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ChallengesFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesViewModel> viewModelProvider, Provider<ChallengesOnboardingViewModel> onboardingViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new ChallengesFragment_MembersInjector(snsThemeProvider, viewModelProvider, onboardingViewModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    // A fresh get() per injection means each fragment receives whatever its provider's scoping
    // returns, whether shared or new.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectOnboardingViewModel(instance, onboardingViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectSnsTheme(ChallengesFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(ChallengesFragment instance, ChallengesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectOnboardingViewModel(ChallengesFragment instance, ChallengesOnboardingViewModel onboardingViewModel) {
    instance.onboardingViewModel = onboardingViewModel;
  }

  public static void injectImageLoader(ChallengesFragment instance, SnsImageLoader imageLoader) {
    // Plain assignment: a null loader is stored without any check.
    instance.imageLoader = imageLoader;
  }
}
