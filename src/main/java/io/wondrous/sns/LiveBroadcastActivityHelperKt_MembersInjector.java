package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveBroadcastActivityHelperKt, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveBroadcastActivityHelperKt_MembersInjector implements MembersInjector<LiveBroadcastActivityHelperKt> {
}
