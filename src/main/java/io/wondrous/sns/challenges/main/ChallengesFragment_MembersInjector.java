package io.wondrous.sns.challenges.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
}
