/*
 * A Dagger Factory typed to ChallengesViewModel; it keeps no providers or fields, and its
 * constructor takes no arguments.
 */
package io.wondrous.sns.challenges.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesModule_ProvidesViewModelFactory implements Factory<ChallengesViewModel> {

  @Override
  public ChallengesViewModel get() {
    throw null;
  }
}
