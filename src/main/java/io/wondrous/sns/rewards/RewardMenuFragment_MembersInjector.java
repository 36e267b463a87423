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
public final class RewardMenuFragment_MembersInjector implements MembersInjector<RewardMenuFragment> {
  public RewardMenuFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(RewardMenuFragment instance) {
  }
}
