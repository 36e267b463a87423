package io.wondrous.sns;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveBroadcastActivityHelper, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveBroadcastActivityHelper_MembersInjector implements MembersInjector<LiveBroadcastActivityHelper> {
}
