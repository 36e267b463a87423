package io.wondrous.sns.feed2;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated with no injected members; regenerate it rather than editing by hand.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamerSearchFragment_MembersInjector implements MembersInjector<StreamerSearchFragment> {
}
