/*
 * Dagger factory that builds a ConsumablesBattleStreakSaverViewModel from four repository
 * providers and the module's arguments factory. Each get() calls get() on all five and passes the
 * results in the constructor's order: config, gifts, battles, payments, then the arguments.
 */
package io.wondrous.sns.consumables.streaksaver;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.PaymentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleStreakSaverViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  /**
   * Kept as the concrete args factory, whose get() returns Object, which is why the call below
   * casts.
   */
  public final ConsumablesBattleStreakSaverModule_ProvidesArgsFactory argsProvider;

  public ConsumablesBattleStreakSaverViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      ConsumablesBattleStreakSaverModule_ProvidesArgsFactory argsProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public final Object get() {
    // Every call makes a new view model and reads the arguments again. An exception from any
    // provider or from the cast ends construction before the constructor runs.
    return new ConsumablesBattleStreakSaverViewModel(configRepositoryProvider.get(), giftsRepositoryProvider.get(), battlesRepositoryProvider.get(), paymentsRepositoryProvider.get(), (ConsumablesStreakSaverArgs) argsProvider.get());
  }
}
