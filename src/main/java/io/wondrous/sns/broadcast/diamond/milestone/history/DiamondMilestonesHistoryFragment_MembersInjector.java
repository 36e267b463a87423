package io.wondrous.sns.broadcast.diamond.milestone.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestonesHistoryFragment_MembersInjector implements MembersInjector<DiamondMilestonesHistoryFragment> {
}
