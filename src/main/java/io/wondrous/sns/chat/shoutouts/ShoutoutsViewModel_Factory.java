/*
 * Builds a new ShoutoutsViewModel on each get call from six stored sources: the broadcast id, the
 * config, video and shoutouts repositories, the broadcast tracker, and the shoutout balance use
 * case. The broadcast id and the balance use case come from concrete factory classes whose Object
 * results are cast. A source returning a non-String id or another use-case type therefore fails
 * with a ClassCastException when get runs.
 */
package io.wondrous.sns.chat.shoutouts;

import io.wondrous.sns.chat.ShoutoutBalanceUseCase;
import io.wondrous.sns.chat.ShoutoutBalanceUseCase_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ShoutoutsRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastTrackerFactory;
import io.wondrous.sns.tracking.BroadcastTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoutoutsViewModel_Factory implements Factory {
  /**
   * Its result is cast to String, and a null passes that cast, so a null id reaches the
   * ShoutoutsViewModel constructor unchanged.
   */
  public final ShoutoutsModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<ShoutoutsRepository> shoutoutsRepositoryProvider;

  /**
   * Typed as a general Provider, but filled only from the SnsLiveModule broadcast tracker factory
   * accepted by the constructor.
   */
  public final Provider<BroadcastTracker> broadcastTrackerProvider;

  public final ShoutoutBalanceUseCase_Factory shoutoutBalanceUseCaseProvider;

  public ShoutoutsViewModel_Factory(ShoutoutsModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ShoutoutsRepository> shoutoutsRepositoryProvider,
      SnsLiveModule_ProvidesBroadcastTrackerFactory broadcastTrackerProvider,
      ShoutoutBalanceUseCase_Factory shoutoutBalanceUseCaseProvider) {
    this.broadcastIdProvider = broadcastIdProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.shoutoutsRepositoryProvider = shoutoutsRepositoryProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    this.shoutoutBalanceUseCaseProvider = shoutoutBalanceUseCaseProvider;
  }

  /**
   * Calls every source's get on each call, in the order of the ShoutoutsViewModel constructor's
   * parameters.
   */
  @Override
  public final Object get() {
    return new ShoutoutsViewModel((String) broadcastIdProvider.get(), configRepositoryProvider.get(), videoRepositoryProvider.get(), shoutoutsRepositoryProvider.get(), broadcastTrackerProvider.get(), (ShoutoutBalanceUseCase) shoutoutBalanceUseCaseProvider.get());
  }
}
