package io.wondrous.sns.streamhistory.history;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamHistoryFragment_MembersInjector implements MembersInjector<StreamHistoryFragment> {
  public StreamHistoryFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamHistoryFragment instance) {
  }
}
