/*
 * Builds TmgRewardRepository from a reward API provider and a TimedCache.Factory provider, both
 * resolved only when get() runs. create() wires the providers once, and each later get() call
 * produces a separate repository through newInstance.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.rewards.TmgRewardApi;
import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgRewardRepository_Factory implements Factory<TmgRewardRepository> {
  private final Provider<TmgRewardApi> rewardsApiProvider;

  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  public TmgRewardRepository_Factory(Provider<TmgRewardApi> rewardsApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    this.rewardsApiProvider = rewardsApiProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public TmgRewardRepository get() {
    // The reward API is resolved before the cache factory. Neither value is kept here, so two
    // get() calls yield two repositories that share only what the providers themselves hand back
    // twice.
    return newInstance(rewardsApiProvider.get(), cacheFactoryProvider.get());
  }

  public static TmgRewardRepository_Factory create(Provider<TmgRewardApi> rewardsApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    return new TmgRewardRepository_Factory(rewardsApiProvider, cacheFactoryProvider);
  }

  public static TmgRewardRepository newInstance(TmgRewardApi rewardsApi,
      TimedCache.Factory cacheFactory) {
    return new TmgRewardRepository(rewardsApi, cacheFactory);
  }
}
