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
public final class RewardMenuFragment_MembersInjector implements MembersInjector<RewardMenuFragment> {
  public RewardMenuFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(RewardMenuFragment instance) {
  }
}
