package io.wondrous.sns.challenges.main;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
}
