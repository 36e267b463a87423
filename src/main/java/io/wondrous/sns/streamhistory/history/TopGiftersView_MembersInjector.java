package io.wondrous.sns.streamhistory.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TopGiftersView_MembersInjector implements MembersInjector<TopGiftersView> {
  public TopGiftersView_MembersInjector() {
  }

  @Override
  public void injectMembers(TopGiftersView instance) {
  }
}
