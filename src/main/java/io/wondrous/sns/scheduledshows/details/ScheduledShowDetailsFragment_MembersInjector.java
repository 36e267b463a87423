package io.wondrous.sns.scheduledshows.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for ScheduledShowDetailsFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowDetailsFragment_MembersInjector implements MembersInjector<ScheduledShowDetailsFragment> {
}
