package io.wondrous.sns.streamhistory.viewers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamViewersFragment_MembersInjector implements MembersInjector<StreamViewersFragment> {

}
