package io.wondrous.sns.streamhistory.topgifters;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamNoDiamondsFragment_MembersInjector implements MembersInjector<StreamNoDiamondsFragment> {
  public StreamNoDiamondsFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamNoDiamondsFragment instance) {
  }
}
