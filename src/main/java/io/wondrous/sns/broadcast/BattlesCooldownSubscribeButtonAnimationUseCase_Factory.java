package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() asks the config provider again and builds a fresh
 * BattlesCooldownSubscribeButtonAnimationUseCase. Nothing is cached here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesCooldownSubscribeButtonAnimationUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public BattlesCooldownSubscribeButtonAnimationUseCase_Factory(
      Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new BattlesCooldownSubscribeButtonAnimationUseCase(configRepositoryProvider.get());
  }
}
