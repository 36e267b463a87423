/*
 * Creates a BattlesStartViewModel from a battles repository and a config repository. The component
 * passes one provider for each, and every get() call asks both providers for a value and
 * constructs a new view model from them.
 */
package io.wondrous.sns.battles.start;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattlesStartViewModel_Factory implements Factory {
  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<ConfigRepository> configRepoProvider;

  public BattlesStartViewModel_Factory(Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<ConfigRepository> configRepoProvider) {
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public final Object get() {
    // The battles repository is read first and the config repository second, matching the
    // constructor's parameter order.
    BattlesRepository battlesRepository = battlesRepositoryProvider.get();
    ConfigRepository configRepo = configRepoProvider.get();
    return new BattlesStartViewModel(battlesRepository, configRepo);
  }
}
