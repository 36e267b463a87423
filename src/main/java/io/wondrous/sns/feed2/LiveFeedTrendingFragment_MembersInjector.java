package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated with no injected members; regenerate it rather than editing by hand.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveFeedTrendingFragment_MembersInjector implements MembersInjector<LiveFeedTrendingFragment> {
}
