package io.wondrous.sns.broadcast.diamond.milestone;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DiamondMilestoneFragment; it declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestoneFragment_MembersInjector implements MembersInjector<DiamondMilestoneFragment> {
}
