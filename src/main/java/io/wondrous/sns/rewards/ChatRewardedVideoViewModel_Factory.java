/*
 * Dagger factory that builds a fresh ChatRewardedVideoViewModel on every get. It pulls the
 * application, the reward, gift and purchase-info repositories, the app specifics and the clock
 * from the providers it was given. The constructor only stores the six providers and resolves
 * nothing, so each get call asks every provider again.
 */
package io.wondrous.sns.rewards;

import android.app.Application;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.PurchaseInfoRepository;
import io.wondrous.sns.data.RewardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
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
public final class ChatRewardedVideoViewModel_Factory implements Factory<ChatRewardedVideoViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<RewardRepository> rewardRepositoryProvider;

  public final Provider<GiftsRepository> giftRepositoryProvider;

  public final Provider<PurchaseInfoRepository> purchaseInfoRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsClock> clockProvider;

  // The application arrives as an InstanceFactory, which wraps one fixed instance, and is stored
  // in the Provider<Application> field.
  public ChatRewardedVideoViewModel_Factory(InstanceFactory applicationProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<GiftsRepository> giftRepositoryProvider,
      Provider<PurchaseInfoRepository> purchaseInfoRepositoryProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsClock> clockProvider) {
    this.applicationProvider = applicationProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
    this.purchaseInfoRepositoryProvider = purchaseInfoRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ChatRewardedVideoViewModel get() {
    // Argument order must match the ChatRewardedVideoViewModel constructor: application, rewards,
    // gifts, purchase info, app specifics, then clock.
    return new ChatRewardedVideoViewModel(applicationProvider.get(), rewardRepositoryProvider.get(), giftRepositoryProvider.get(), purchaseInfoRepositoryProvider.get(), appSpecificsProvider.get(), clockProvider.get());
  }
}
