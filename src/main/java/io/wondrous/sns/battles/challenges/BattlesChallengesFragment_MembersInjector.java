package io.wondrous.sns.battles.challenges;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
