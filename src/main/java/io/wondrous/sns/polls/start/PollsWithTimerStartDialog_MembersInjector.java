package io.wondrous.sns.polls.start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so PollsWithTimerStartDialog receives nothing through this type.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollsWithTimerStartDialog_MembersInjector implements MembersInjector<PollsWithTimerStartDialog> {
}
