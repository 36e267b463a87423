/*
 * A Dagger Factory typed to ChallengesUserViewModel; it holds no fields or providers and takes no
 * constructor arguments.
 */
package io.wondrous.sns.challenges.bottomsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetModule_ProvidesUserViewModelFactory implements Factory<ChallengesUserViewModel> {

  @Override
  public ChallengesUserViewModel get() {
    throw null;
  }
}
