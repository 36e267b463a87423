package io.wondrous.sns;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveBroadcastFragment, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveBroadcastFragment_MembersInjector implements MembersInjector<LiveBroadcastFragment> {
}
