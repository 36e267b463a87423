package io.wondrous.sns.streamhistory.topgifters;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamTopGiftersFragment_MembersInjector implements MembersInjector<StreamTopGiftersFragment> {
  public StreamTopGiftersFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamTopGiftersFragment instance) {
  }
}
