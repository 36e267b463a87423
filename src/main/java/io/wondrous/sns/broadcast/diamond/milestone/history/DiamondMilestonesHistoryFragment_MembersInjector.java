package io.wondrous.sns.broadcast.diamond.milestone.history;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestonesHistoryFragment_MembersInjector implements MembersInjector<DiamondMilestonesHistoryFragment> {
}
