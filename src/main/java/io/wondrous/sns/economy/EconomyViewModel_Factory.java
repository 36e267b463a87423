/*
 * Builds a new EconomyViewModel on each get() by asking its three stored providers for the
 * economy, the economy manager and the config repository, in that order, and passing them to the
 * constructor; no field injection follows.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EconomyViewModel_Factory implements Factory {
  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public EconomyViewModel_Factory(Provider<SnsEconomy> economyProvider,
      Provider<SnsEconomyManager> economyManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.economyProvider = economyProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Providers are queried only here, so a failure in any of them surfaces when get() is called,
    // not when the factory is made.
    return new EconomyViewModel(economyProvider.get(), economyManagerProvider.get(), configRepositoryProvider.get());
  }
}
