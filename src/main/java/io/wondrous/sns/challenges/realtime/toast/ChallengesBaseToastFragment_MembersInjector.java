package io.wondrous.sns.challenges.realtime.toast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own; the type parameter only follows the generic fragment type.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesBaseToastFragment_MembersInjector<T> implements MembersInjector<ChallengesBaseToastFragment<T>> {
}
