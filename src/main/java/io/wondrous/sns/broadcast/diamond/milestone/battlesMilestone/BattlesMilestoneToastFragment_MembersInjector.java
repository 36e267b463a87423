package io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BattlesMilestoneToastFragment_MembersInjector implements MembersInjector<BattlesMilestoneToastFragment> {
}
