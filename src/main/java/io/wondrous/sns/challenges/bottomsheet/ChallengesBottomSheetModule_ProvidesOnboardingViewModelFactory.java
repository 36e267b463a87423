/*
 * A raw Dagger Factory with no fields or dependencies; its get() is declared to return a plain
 * Object.
 */
package io.wondrous.sns.challenges.bottomsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetModule_ProvidesOnboardingViewModelFactory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
