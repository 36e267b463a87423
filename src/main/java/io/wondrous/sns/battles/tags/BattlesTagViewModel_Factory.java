package io.wondrous.sns.battles.tags;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Supplies BattlesTagViewModel from the battles and config repository providers, which are stored
 * unresolved.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattlesTagViewModel_Factory implements Factory {
  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BattlesTagViewModel_Factory(Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Both repositories are fetched on each call, so nothing is cached between view models.
    BattlesRepository battlesRepository = battlesRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    return new BattlesTagViewModel(battlesRepository, configRepository);
  }
}
