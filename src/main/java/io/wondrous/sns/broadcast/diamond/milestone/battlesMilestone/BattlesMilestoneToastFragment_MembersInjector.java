package io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BattlesMilestoneToastFragment_MembersInjector implements MembersInjector<BattlesMilestoneToastFragment> {
}
