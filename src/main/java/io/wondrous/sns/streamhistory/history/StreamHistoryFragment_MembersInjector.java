package io.wondrous.sns.streamhistory.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamHistoryFragment_MembersInjector implements MembersInjector<StreamHistoryFragment> {
  public StreamHistoryFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamHistoryFragment instance) {
  }
}
