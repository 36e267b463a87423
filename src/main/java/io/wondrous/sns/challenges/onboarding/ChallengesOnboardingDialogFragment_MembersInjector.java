package io.wondrous.sns.challenges.onboarding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own; the MembersInjector type alone ties it to the fragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesOnboardingDialogFragment_MembersInjector implements MembersInjector<ChallengesOnboardingDialogFragment> {
}
