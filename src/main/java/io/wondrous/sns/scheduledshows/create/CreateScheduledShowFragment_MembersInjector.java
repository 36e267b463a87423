package io.wondrous.sns.scheduledshows.create;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for CreateScheduledShowFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class CreateScheduledShowFragment_MembersInjector implements MembersInjector<CreateScheduledShowFragment> {
}
