package io.wondrous.sns.feed2.discover;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiscoverCategoryFragment_MembersInjector implements MembersInjector<DiscoverCategoryFragment> {
}
