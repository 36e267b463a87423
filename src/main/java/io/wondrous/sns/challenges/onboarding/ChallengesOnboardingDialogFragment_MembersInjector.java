/*
 * Fills the theme and view model fields of ChallengesOnboardingDialogFragment from two Dagger
 * providers kept since construction. injectMembers resolves each provider and hands the value to a
 * static setter. The setter writes the field directly, so neither field can be private in the
 * fragment, and a component can call the setter with a value it already holds.
 */
package io.wondrous.sns.challenges.onboarding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesOnboardingDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesOnboardingDialogFragment_MembersInjector implements MembersInjector<ChallengesOnboardingDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesOnboardingViewModel> viewModelProvider;

  public ChallengesOnboardingDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesOnboardingViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChallengesOnboardingDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesOnboardingViewModel> viewModelProvider) {
    return new ChallengesOnboardingDialogFragment_MembersInjector(snsThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengesOnboardingDialogFragment instance) {
    // The providers are asked again on every injection, so whether the fragment shares a theme or
    // view model depends on how those providers are bound.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(ChallengesOnboardingDialogFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(ChallengesOnboardingDialogFragment instance, ChallengesOnboardingViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
