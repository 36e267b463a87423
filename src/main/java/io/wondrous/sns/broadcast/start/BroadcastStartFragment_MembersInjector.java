package io.wondrous.sns.broadcast.start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or providers, so this injector holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastStartFragment_MembersInjector implements MembersInjector<BroadcastStartFragment> {
}
