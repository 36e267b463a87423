package io.wondrous.sns.battles.challenges;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing; injectMembers leaves the fragment exactly as it was passed in.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesChallengesFragment_MembersInjector implements MembersInjector<BattlesChallengesFragment> {
  @Override
  public void injectMembers(BattlesChallengesFragment instance) {
  }
}
