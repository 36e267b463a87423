package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveBroadcastActivityHelper, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveBroadcastActivityHelper_MembersInjector implements MembersInjector<LiveBroadcastActivityHelper> {
}
