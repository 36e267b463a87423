package io.wondrous.sns.broadcast.start;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or providers, so this injector holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastStartFragment_MembersInjector implements MembersInjector<BroadcastStartFragment> {
}
