/*
 * Creates a BattlesTagViewModel from a battles repository and a config repository. Each get() call
 * pulls one value from each provider and constructs a new view model from them; this factory keeps
 * no instance between calls.
 */
package io.wondrous.sns.battles.tags;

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
public final class BattlesTagViewModel_Factory implements Factory {
  /**
   * Public final: other code can read these providers, but they are fixed once the factory has
   * been constructed.
   */
  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BattlesTagViewModel_Factory(Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The repositories are resolved lazily at each get() call, not when the factory is built.
    BattlesRepository battlesRepository = battlesRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    return new BattlesTagViewModel(battlesRepository, configRepository);
  }
}
