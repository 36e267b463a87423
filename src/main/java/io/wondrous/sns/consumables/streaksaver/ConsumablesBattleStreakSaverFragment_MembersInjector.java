/*
 * Fills the three injected fields of a ConsumablesBattleStreakSaverFragment from Dagger providers.
 * The constructor or create keeps one provider per field. injectMembers asks each provider for a
 * value and passes it to a static setter that writes the fragment field directly, so those fields
 * must not be private.
 */
package io.wondrous.sns.consumables.streaksaver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesBattleStreakSaverFragment.
 */
@QualifierMetadata()
@DaggerGenerated
public final class ConsumablesBattleStreakSaverFragment_MembersInjector implements MembersInjector<ConsumablesBattleStreakSaverFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<ConsumablesBattleStreakSaverViewModel> streakSaverViewModelProvider;

  /**
   * Providers are taken in image loader, theme, view model order, unlike the shoutout injector,
   * which puts the theme first.
   */
  public ConsumablesBattleStreakSaverFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider, Provider<ConsumablesBattleStreakSaverViewModel> streakSaverViewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.streakSaverViewModelProvider = streakSaverViewModelProvider;
  }

  public static MembersInjector<ConsumablesBattleStreakSaverFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider, Provider<ConsumablesBattleStreakSaverViewModel> streakSaverViewModelProvider) {
    return new ConsumablesBattleStreakSaverFragment_MembersInjector(imageLoaderProvider, injectedThemeProvider, streakSaverViewModelProvider);
  }

  /**
   * get() is called once on each provider: image loader first, then theme, then view model. If one
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(ConsumablesBattleStreakSaverFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectStreakSaverViewModel(instance, streakSaverViewModelProvider.get());
  }

  /**
   * Public static setters let a caller assign a single field without the injector. Each one stores
   * its argument as given, null included.
   */
  public static void injectImageLoader(ConsumablesBattleStreakSaverFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectInjectedTheme(ConsumablesBattleStreakSaverFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectStreakSaverViewModel(ConsumablesBattleStreakSaverFragment instance, ConsumablesBattleStreakSaverViewModel streakSaverViewModel) {
    instance.streakSaverViewModel = streakSaverViewModel;
  }
}
