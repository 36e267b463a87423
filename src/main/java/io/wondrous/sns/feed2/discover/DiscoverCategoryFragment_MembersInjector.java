package io.wondrous.sns.feed2.discover;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiscoverCategoryFragment_MembersInjector implements MembersInjector<DiscoverCategoryFragment> {
}
