/*
 * Fills the four injected fields of ConsumablesPurchaseBattleSkipFragment (battle-skip view model,
 * economy manager, image loader and theme) from Dagger providers. injectMembers takes one value
 * from each provider and passes it to a static setter that assigns the fragment field directly.
 * The setters can also be used on their own when a value is already in hand. The view-model
 * provider has the same type as the one in the battle-skip fragment's injector, so both fragments
 * take their view model from the same kind of binding.
 */
package io.wondrous.sns.consumables.battleskip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;
import sns.economy.SnsEconomyManager;

/**
 * Sets the @Inject members of ConsumablesPurchaseBattleSkipFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesPurchaseBattleSkipFragment_MembersInjector implements MembersInjector<ConsumablesPurchaseBattleSkipFragment> {
  private final Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider;

  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  /**
   * The arguments are stored under matching names. create() builds the same object, so the two
   * entry points differ only in that create() is static.
   */
  public ConsumablesPurchaseBattleSkipFragment_MembersInjector(Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.battleSkipViewModelProvider = battleSkipViewModelProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  public static MembersInjector<ConsumablesPurchaseBattleSkipFragment> create(Provider<ConsumablesBattleSkipViewModel> battleSkipViewModelProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new ConsumablesPurchaseBattleSkipFragment_MembersInjector(battleSkipViewModelProvider, economyManagerProvider, imageLoaderProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(ConsumablesPurchaseBattleSkipFragment instance) {
    // The order is view model, economy manager, image loader, then theme. A provider that throws
    // leaves every field after it unset, while the fields before it are already written.
    injectBattleSkipViewModel(instance, battleSkipViewModelProvider.get());
    injectEconomyManager(instance, economyManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectBattleSkipViewModel(ConsumablesPurchaseBattleSkipFragment instance, ConsumablesBattleSkipViewModel battleSkipViewModel) {
    instance.battleSkipViewModel = battleSkipViewModel;
  }

  /**
   * The field is written with no null check, so a null economy manager is stored as given.
   */
  public static void injectEconomyManager(ConsumablesPurchaseBattleSkipFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectImageLoader(ConsumablesPurchaseBattleSkipFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The theme is assigned last, so it is only set after the other three providers have all
   * returned.
   */
  public static void injectInjectedTheme(ConsumablesPurchaseBattleSkipFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
