/*
 * Dagger factory that builds a MarqueeViewModel from video, config, Rx transformer, app specifics
 * and tracker providers. The constructor stores them, and each get() resolves all five and passes
 * them to the view model constructor in that order.
 */
package io.wondrous.sns.marquee;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MarqueeViewModel_Factory implements Factory<MarqueeViewModel> {
  public final Provider<VideoRepository> videoRepoProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsTracker> trackerProvider;

  /**
   * The tracker argument is the concrete SnsLiveModule_ProvidesSnsTrackerFactory, stored as a
   * Provider<SnsTracker>, so that factory must implement this provider type.
   */
  public MarqueeViewModel_Factory(Provider<VideoRepository> videoRepoProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider) {
    this.videoRepoProvider = videoRepoProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MarqueeViewModel get() {
    // Resolves every provider on each call and returns a new view model; nothing is cached between
    // calls.
    return new MarqueeViewModel(videoRepoProvider.get(), configRepositoryProvider.get(), rxTransformerProvider.get(), appSpecificsProvider.get(), trackerProvider.get());
  }
}
