/*
 * Fills four fields of ChallengesProgressChangedToastFragment: theme, base toast view model, image
 * loader and its own progress view model. The theme and base view model share field names with
 * those ChallengesBaseToastFragment_MembersInjector sets, and this injector writes them itself.
 * One injectMembers call therefore supplies all four. Each value comes from its provider at
 * injection time and goes through a static setter that components may call directly.
 */
package io.wondrous.sns.challenges.realtime.toast.progress;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastViewModel;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesProgressChangedToastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesProgressChangedToastFragment_MembersInjector implements MembersInjector<ChallengesProgressChangedToastFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ChallengesBaseToastViewModel> baseViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ChallengesProgressChangedViewModel> viewModelProvider;

  /**
   * The providers are kept as given. create forwards its four arguments to this constructor in the
   * same order.
   */
  public ChallengesProgressChangedToastFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ChallengesProgressChangedViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.baseViewModelProvider = baseViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChallengesProgressChangedToastFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ChallengesBaseToastViewModel> baseViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ChallengesProgressChangedViewModel> viewModelProvider) {
    return new ChallengesProgressChangedToastFragment_MembersInjector(snsThemeProvider, baseViewModelProvider, imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengesProgressChangedToastFragment instance) {
    // The order runs theme, base view model, image loader, then view model. A provider that throws
    // stops the sequence and leaves the later fields unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectBaseViewModel(instance, baseViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(ChallengesProgressChangedToastFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectBaseViewModel(ChallengesProgressChangedToastFragment instance, ChallengesBaseToastViewModel baseViewModel) {
    instance.baseViewModel = baseViewModel;
  }

  /**
   * The image loader is assigned straight to the field, which therefore cannot be private in the
   * fragment.
   */
  public static void injectImageLoader(ChallengesProgressChangedToastFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(ChallengesProgressChangedToastFragment instance, ChallengesProgressChangedViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
