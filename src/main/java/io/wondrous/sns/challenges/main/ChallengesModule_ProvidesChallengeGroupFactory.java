package io.wondrous.sns.challenges.main;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Raw Factory: get() is typed Object, so callers must cast the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesModule_ProvidesChallengeGroupFactory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
