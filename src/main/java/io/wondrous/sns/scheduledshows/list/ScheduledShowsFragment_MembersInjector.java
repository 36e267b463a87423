package io.wondrous.sns.scheduledshows.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for ScheduledShowsFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsFragment_MembersInjector implements MembersInjector<ScheduledShowsFragment> {
}
