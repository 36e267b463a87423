/*
 * Fills four fields of ChallengeCompletedToastFragment: theme, base toast view model, image loader
 * and its own completed-toast view model. The first two use the same field names that
 * ChallengesBaseToastFragment_MembersInjector sets, and this injector sets them itself, so one
 * injectMembers call supplies all four. Each value is fetched from its provider at injection time.
 * It is then written through a static setter that components can also call directly.
 */
package io.wondrous.sns.challenges.realtime.toast.completed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastViewModel;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengeCompletedToastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengeCompletedToastFragment_MembersInjector implements MembersInjector<ChallengeCompletedToastFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesBaseToastViewModel> baseViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ChallengeCompletedToastViewModel> viewModelProvider;

  /**
   * The four providers are stored exactly as given. create forwards its arguments to this
   * constructor in the same order.
   */
  public ChallengeCompletedToastFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ChallengeCompletedToastViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.baseViewModelProvider = baseViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChallengeCompletedToastFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ChallengeCompletedToastViewModel> viewModelProvider) {
    return new ChallengeCompletedToastFragment_MembersInjector(snsThemeProvider, baseViewModelProvider, imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengeCompletedToastFragment instance) {
    // Fields are set in declaration order, with the theme first and the completed-toast view model
    // last. A provider that throws leaves every later field unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectBaseViewModel(instance, baseViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(ChallengeCompletedToastFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectBaseViewModel(ChallengeCompletedToastFragment instance, ChallengesBaseToastViewModel baseViewModel) {
    instance.baseViewModel = baseViewModel;
  }

  /**
   * imageLoader is written directly, so the field cannot be private in the fragment. The setter
   * does no null check of its own.
   */
  public static void injectImageLoader(ChallengeCompletedToastFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(ChallengeCompletedToastFragment instance, ChallengeCompletedToastViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
