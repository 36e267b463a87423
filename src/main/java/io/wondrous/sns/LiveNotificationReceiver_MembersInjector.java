package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveNotificationReceiver, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveNotificationReceiver_MembersInjector implements MembersInjector<LiveNotificationReceiver> {
}
