package io.wondrous.sns.battles.duration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects no members; the dialog passed in is left unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesDurationDialog_MembersInjector implements MembersInjector<BattlesDurationDialog> {
  @Override
  public void injectMembers(BattlesDurationDialog instance) {
  }
}
