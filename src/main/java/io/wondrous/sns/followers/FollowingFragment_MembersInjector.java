package io.wondrous.sns.followers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FollowingFragment_MembersInjector implements MembersInjector<FollowingFragment> {
}
