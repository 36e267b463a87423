package io.wondrous.sns.streamhistory.newfans;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamNewFansFragment_MembersInjector implements MembersInjector<StreamNewFansFragment> {
  public StreamNewFansFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamNewFansFragment instance) {
  }
}
