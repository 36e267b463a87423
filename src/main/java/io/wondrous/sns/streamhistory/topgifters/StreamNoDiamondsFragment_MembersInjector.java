package io.wondrous.sns.streamhistory.topgifters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamNoDiamondsFragment_MembersInjector implements MembersInjector<StreamNoDiamondsFragment> {
  public StreamNoDiamondsFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamNoDiamondsFragment instance) {
  }
}
