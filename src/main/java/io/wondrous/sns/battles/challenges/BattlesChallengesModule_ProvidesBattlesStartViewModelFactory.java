package io.wondrous.sns.battles.challenges;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory is used as a raw type, so get() is declared to return Object.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesChallengesModule_ProvidesBattlesStartViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
