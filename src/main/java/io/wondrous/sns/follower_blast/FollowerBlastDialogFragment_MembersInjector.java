package io.wondrous.sns.follower_blast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FollowerBlastDialogFragment_MembersInjector implements MembersInjector<FollowerBlastDialogFragment> {
}
