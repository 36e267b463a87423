/*
 * Fills three fields of a ChallengesBottomSheetDialogFragment from providers given at
 * construction: the theme and two view models. injectMembers calls each provider's get() once per
 * call and passes the results to public static setters in a fixed order: theme, user view model,
 * then onboarding view model. Other generated code can call a setter alone to set one field with a
 * value it already holds.
 */
package io.wondrous.sns.challenges.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesBottomSheetDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetDialogFragment_MembersInjector implements MembersInjector<ChallengesBottomSheetDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesUserViewModel> challengesUserViewModelProvider;

  private final Provider<ChallengesOnboardingViewModel> challengesOnboardingViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ChallengesBottomSheetDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesUserViewModel> challengesUserViewModelProvider, Provider<ChallengesOnboardingViewModel> challengesOnboardingViewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.challengesUserViewModelProvider = challengesUserViewModelProvider;
    this.challengesOnboardingViewModelProvider = challengesOnboardingViewModelProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<ChallengesBottomSheetDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesUserViewModel> challengesUserViewModelProvider, Provider<ChallengesOnboardingViewModel> challengesOnboardingViewModelProvider) {
    return new ChallengesBottomSheetDialogFragment_MembersInjector(snsThemeProvider, challengesUserViewModelProvider, challengesOnboardingViewModelProvider);
  }

  @Override
  public void injectMembers(ChallengesBottomSheetDialogFragment instance) {
    // Each get() runs on every injection, so an unscoped provider yields a fresh object for each
    // fragment instance.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectChallengesUserViewModel(instance, challengesUserViewModelProvider.get());
    injectChallengesOnboardingViewModel(instance, challengesOnboardingViewModelProvider.get());
  }

  public static void injectSnsTheme(ChallengesBottomSheetDialogFragment instance, SnsTheme snsTheme) {
    // Writes the field directly, so it must not be private in the fragment; a null argument is
    // stored as is, with no check.
    instance.snsTheme = snsTheme;
  }

  public static void injectChallengesUserViewModel(ChallengesBottomSheetDialogFragment instance, ChallengesUserViewModel challengesUserViewModel) {
    instance.challengesUserViewModel = challengesUserViewModel;
  }

  public static void injectChallengesOnboardingViewModel(ChallengesBottomSheetDialogFragment instance, ChallengesOnboardingViewModel challengesOnboardingViewModel) {
    instance.challengesOnboardingViewModel = challengesOnboardingViewModel;
  }
}
