/*
 * Builds a ChallengesClaimUseCase from a single ChallengesRepository. The repository comes from a
 * provider fixed at construction.
 */
package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.data.ChallengesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesClaimUseCase_Factory implements Factory {
  public final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * The constructor accepts an InstanceFactory, a provider that returns one fixed value, and
   * stores it under the Provider type.
   */
  public ChallengesClaimUseCase_Factory(InstanceFactory challengesRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new use case, and the provider is read on every call.
    return new ChallengesClaimUseCase(challengesRepositoryProvider.get());
  }
}
