package io.wondrous.sns.broadcast.diamond.milestone;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DiamondMilestoneFragment; it declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestoneFragment_MembersInjector implements MembersInjector<DiamondMilestoneFragment> {
}
