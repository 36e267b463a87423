/*
 * Creates a ChallengesUserViewModel from the use case that the stored
 * ChallengesUserUseCase_Factory supplies.
 */
package io.wondrous.sns.challenges.bottomsheet;

import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesUserViewModel_Factory implements Factory<ChallengesUserViewModel> {

  /**
   * Held as the concrete factory class, not as a Provider interface.
   */
  public final ChallengesUserUseCase_Factory userUseCaseProvider;

  public ChallengesUserViewModel_Factory(ChallengesUserUseCase_Factory userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ChallengesUserViewModel get() {
    // Asks the use case factory for a value on every call and casts it to ChallengesUserUseCase; a
    // value of any other type fails here with a ClassCastException.
    return new ChallengesUserViewModel((ChallengesUserUseCase) userUseCaseProvider.get());
  }
}
