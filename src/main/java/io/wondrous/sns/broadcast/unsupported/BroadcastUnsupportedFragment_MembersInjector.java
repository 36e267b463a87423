package io.wondrous.sns.broadcast.unsupported;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or providers, so this injector holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastUnsupportedFragment_MembersInjector implements MembersInjector<BroadcastUnsupportedFragment> {
}
