package io.wondrous.sns.streamhistory.topgifters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StreamTopGiftersFragment_MembersInjector implements MembersInjector<StreamTopGiftersFragment> {
  public StreamTopGiftersFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(StreamTopGiftersFragment instance) {
  }
}
