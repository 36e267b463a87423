/*
 * Builds a ChallengesGetUseCase from a config repository and a challenges repository. Each comes
 * from its own provider, stored once and read on every get().
 */
package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.data.ChallengesRepository;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesGetUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * Both providers are kept as given and only read later in get(), so neither repository is
   * resolved while the factory is being built.
   */
  public ChallengesGetUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The arguments must stay in constructor order, config first and challenges second. Each call
    // makes a fresh use case.
    return new ChallengesGetUseCase(configRepositoryProvider.get(), challengesRepositoryProvider.get());
  }
}
