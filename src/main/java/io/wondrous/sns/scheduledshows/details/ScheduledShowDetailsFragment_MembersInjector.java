package io.wondrous.sns.scheduledshows.details;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Member injector for ScheduledShowDetailsFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowDetailsFragment_MembersInjector implements MembersInjector<ScheduledShowDetailsFragment> {
}
