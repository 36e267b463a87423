package io.wondrous.sns.streamerprofile;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StreamerProfileFragment_MembersInjector implements MembersInjector<StreamerProfileFragment> {}
