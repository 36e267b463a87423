package io.wondrous.sns.scheduledshows.create;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Member injector for CreateScheduledShowFragment; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class CreateScheduledShowFragment_MembersInjector implements MembersInjector<CreateScheduledShowFragment> {
}
