package io.wondrous.sns.profile.edit.details;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEditMyDetailsFragment_MembersInjector implements MembersInjector<ProfileEditMyDetailsFragment> {
}
