/*
 * Dagger Factory with no fields and no constructor arguments, so its get draws on nothing
 * injected; get is its only declared member.
 */
package io.wondrous.sns.battles.challenges;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesChallengesModule_ProvidesBattlesStartViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
