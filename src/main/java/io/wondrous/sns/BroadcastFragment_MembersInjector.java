package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BroadcastFragment, resolved from this same package.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastFragment_MembersInjector implements MembersInjector<BroadcastFragment> {
}
