/*
 * Fills the theme and base view model fields of ChallengesBaseToastFragment for any type argument
 * T. The injector only carries T through so it matches the fragment's generic type. injectMembers
 * resolves both providers on each call and passes the values to static generic setters that write
 * the fields directly. Because create and the setters are generic methods, callers need no
 * injector instance to use them.
 */
package io.wondrous.sns.challenges.realtime.toast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesBaseToastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesBaseToastFragment_MembersInjector<T> implements MembersInjector<ChallengesBaseToastFragment<T>> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesBaseToastViewModel> baseViewModelProvider;

  public ChallengesBaseToastFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.baseViewModelProvider = baseViewModelProvider;
  }

  public static <T> MembersInjector<ChallengesBaseToastFragment<T>> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider) {
    return new ChallengesBaseToastFragment_MembersInjector<>(snsThemeProvider, baseViewModelProvider);
  }

  @Override
  public void injectMembers(ChallengesBaseToastFragment<T> instance) {
    // The theme is resolved and set before the base view model. If the first provider throws,
    // baseViewModel stays unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectBaseViewModel(instance, baseViewModelProvider.get());
  }

  public static <T> void injectSnsTheme(ChallengesBaseToastFragment<T> instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static <T> void injectBaseViewModel(ChallengesBaseToastFragment<T> instance, ChallengesBaseToastViewModel baseViewModel) {
    instance.baseViewModel = baseViewModel;
  }
}
