package io.wondrous.sns.scheduledshows.list;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Member injector for ScheduledShowsFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsFragment_MembersInjector implements MembersInjector<ScheduledShowsFragment> {
}
