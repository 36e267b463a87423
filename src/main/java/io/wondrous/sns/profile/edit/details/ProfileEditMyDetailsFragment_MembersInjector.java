package io.wondrous.sns.profile.edit.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEditMyDetailsFragment_MembersInjector implements MembersInjector<ProfileEditMyDetailsFragment> {
}
