package io.wondrous.sns.challenges.bottomsheet;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Raw Factory: get() is typed Object, so every caller has to cast the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetModule_ProvidesOnboardingViewModelFactory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
