/*
 * Dagger factory that builds a new RewardsMenuViewModel on each get from five providers:
 * application, reward repository, app specifics, reward item factory and clock. The providers are
 * stored at construction and resolved only inside get.
 */
package io.wondrous.sns.rewards;

import android.app.Application;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.RewardRepository;
import io.wondrous.sns.rewards.rewarditem.RewardItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardsMenuViewModel_Factory implements Factory<RewardsMenuViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<RewardRepository> rewardRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<RewardItem.Factory> factoryProvider;

  public final Provider<SnsClock> clockProvider;

  // Two parameters are concrete types: the application comes as an InstanceFactory, and the item
  // factory as DefaultRewardItemFactory_Factory. As a result, the RewardItem.Factory dependency is
  // always filled by that factory.
  public RewardsMenuViewModel_Factory(InstanceFactory applicationProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      DefaultRewardItemFactory_Factory factoryProvider, Provider<SnsClock> clockProvider) {
    this.applicationProvider = applicationProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    // Generics are invariant, so a typed provider cannot be cast straight to
    // Provider<RewardItem.Factory>. The value goes through the raw Provider type first.
    this.factoryProvider = (Provider<RewardItem.Factory>) (Provider) factoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RewardsMenuViewModel get() {
    return new RewardsMenuViewModel(applicationProvider.get(), rewardRepositoryProvider.get(), appSpecificsProvider.get(), factoryProvider.get(), clockProvider.get());
  }
}
