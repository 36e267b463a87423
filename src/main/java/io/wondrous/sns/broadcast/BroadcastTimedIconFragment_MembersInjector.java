package io.wondrous.sns.broadcast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastTimedIconFragment_MembersInjector implements MembersInjector<BroadcastTimedIconFragment> {
}
