/*
 * Builds a BattlesCooldownSubscribeButtonAnimationUseCase whose only input is the config
 * repository, creating a new use case on each get call.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // The repository is fetched from its provider when get runs, not when this factory is
    // constructed, so it is resolved lazily.
    return new BattlesCooldownSubscribeButtonAnimationUseCase(configRepositoryProvider.get());
  }
}
