package io.wondrous.sns.streamhistory.newfans;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamNewFansFragment_MembersInjector implements MembersInjector<StreamNewFansFragment> {
  public StreamNewFansFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamNewFansFragment instance) {
  }
}
