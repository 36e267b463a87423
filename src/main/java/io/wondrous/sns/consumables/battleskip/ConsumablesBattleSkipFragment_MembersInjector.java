/*
 * Fills the three injected fields of ConsumablesBattleSkipFragment (image loader, battle-skip view
 * model and theme) from Dagger providers. injectMembers takes one value from each provider and
 * passes it to a static setter that writes straight into the fragment's field. The static setters
 * can also be called on their own when a value is already at hand.
 */
package io.wondrous.sns.consumables.battleskip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesBattleSkipFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleSkipFragment_MembersInjector implements MembersInjector<ConsumablesBattleSkipFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  public ConsumablesBattleSkipFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.battleSkipViewModelProvider = battleSkipViewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  /**
   * Builds the same object as the constructor. The providers are only stored here and are not
   * called until injectMembers runs.
   */
  public static MembersInjector<ConsumablesBattleSkipFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new ConsumablesBattleSkipFragment_MembersInjector(imageLoaderProvider, battleSkipViewModelProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(ConsumablesBattleSkipFragment instance) {
    // The image loader is fetched and assigned first, then the view model, then the theme. If a
    // provider's get() throws, the fields after it stay unset while the earlier ones are already
    // written.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectBattleSkipViewModel(instance, battleSkipViewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  /**
   * The direct field write needs the fragment's field to be visible from this package. No null
   * check is made, so a null loader is stored as given.
   */
  public static void injectImageLoader(ConsumablesBattleSkipFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectBattleSkipViewModel(ConsumablesBattleSkipFragment instance, ConsumablesBattleSkipViewModel battleSkipViewModel) {
    instance.battleSkipViewModel = battleSkipViewModel;
  }

  public static void injectInjectedTheme(ConsumablesBattleSkipFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
