package io.wondrous.sns.challenges.realtime.toast.completed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own; the MembersInjector type alone ties it to the fragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengeCompletedToastFragment_MembersInjector implements MembersInjector<ChallengeCompletedToastFragment> {
}
