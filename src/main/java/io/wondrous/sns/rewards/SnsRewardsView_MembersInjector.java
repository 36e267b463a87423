package io.wondrous.sns.rewards;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
