package io.wondrous.sns.broadcast.unsupported;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or providers, so this injector holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastUnsupportedFragment_MembersInjector implements MembersInjector<BroadcastUnsupportedFragment> {
}
