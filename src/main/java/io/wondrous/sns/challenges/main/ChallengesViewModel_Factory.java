package io.wondrous.sns.challenges.main;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds no fields, so its get() draws on no injected provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesViewModel_Factory implements Factory<ChallengesViewModel> {

  @Override
  public ChallengesViewModel get() {
    throw null;
  }
}
