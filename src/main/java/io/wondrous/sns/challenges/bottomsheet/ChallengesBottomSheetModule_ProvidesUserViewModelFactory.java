package io.wondrous.sns.challenges.bottomsheet;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Unlike ChallengesUserViewModel_Factory, this factory holds no provider for a use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetModule_ProvidesUserViewModelFactory implements Factory<ChallengesUserViewModel> {

  @Override
  public ChallengesUserViewModel get() {
    throw null;
  }
}
