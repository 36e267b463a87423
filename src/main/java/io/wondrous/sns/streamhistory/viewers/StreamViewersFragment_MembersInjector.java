package io.wondrous.sns.streamhistory.viewers;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamViewersFragment_MembersInjector implements MembersInjector<StreamViewersFragment> {

}
