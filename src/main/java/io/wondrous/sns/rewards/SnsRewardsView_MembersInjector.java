package io.wondrous.sns.rewards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsRewardsView_MembersInjector implements MembersInjector<SnsRewardsView> {
  public SnsRewardsView_MembersInjector() {
  }

  @Override
  public void injectMembers(SnsRewardsView instance) {
  }
}
