package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveBroadcastFragment, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveBroadcastFragment_MembersInjector implements MembersInjector<LiveBroadcastFragment> {
}
