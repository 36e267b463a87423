package io.wondrous.sns.streamhistory.history;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TopGiftersView_MembersInjector implements MembersInjector<TopGiftersView> {
  public TopGiftersView_MembersInjector() {
  }

  @Override
  public void injectMembers(TopGiftersView instance) {
  }
}
