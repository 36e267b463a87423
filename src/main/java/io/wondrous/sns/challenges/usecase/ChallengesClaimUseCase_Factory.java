package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.data.ChallengesRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a new ChallengesClaimUseCase on every get(). Any scoping has to come from whatever wraps
 * this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesClaimUseCase_Factory implements Factory {
  public final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * The InstanceFactory must also be a Provider for this field assignment to compile.
   */
  public ChallengesClaimUseCase_Factory(InstanceFactory challengesRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new ChallengesClaimUseCase(challengesRepositoryProvider.get());
  }
}
