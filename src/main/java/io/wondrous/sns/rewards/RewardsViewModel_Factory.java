/*
 * Dagger factory that creates a new RewardsViewModel on each get from a reward repository provider
 * and an app specifics provider, both stored at construction. Unlike the other view model
 * factories here, it takes no application or clock and has no static create method.
 */
package io.wondrous.sns.rewards;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.RewardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  public final Provider<RewardRepository> rewardRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public RewardsViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public RewardsViewModel get() {
    return new RewardsViewModel(rewardRepositoryProvider.get(), appSpecificsProvider.get());
  }
}
