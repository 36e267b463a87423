package io.wondrous.sns.challenges.realtime.toast.progress;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own; the MembersInjector type alone ties it to the fragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesProgressChangedToastFragment_MembersInjector implements MembersInjector<ChallengesProgressChangedToastFragment> {
}
