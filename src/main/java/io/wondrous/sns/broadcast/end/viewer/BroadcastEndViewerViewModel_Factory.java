/*
 * Builds a new BroadcastEndViewerViewModel on each get call from eight sources: two concrete
 * module factories for the broadcast id and the default following flag, four repository providers,
 * a broadcast tracker and a logger. The raw Factory means get returns Object, and argument types
 * are checked only at runtime by casts.
 */
package io.wondrous.sns.broadcast.end.viewer;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastTrackerFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.tracking.BroadcastTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerViewModel_Factory implements Factory {
  public final BroadcastEndViewerModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final BroadcastEndViewerModule_ProvidesIsFollowingFactory isStreamerFollowingDefaultProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<BroadcastTracker> broadcastTrackerProvider;

  public final Provider<SnsLogger> loggerProvider;

  // The four repository providers arrive raw and are stored in typed fields without a compile-time
  // check.
  public BroadcastEndViewerViewModel_Factory(BroadcastEndViewerModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      BroadcastEndViewerModule_ProvidesIsFollowingFactory isStreamerFollowingDefaultProvider,
      Provider configRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider videoRepositoryProvider,
      Provider subscriptionsRepositoryProvider,
      SnsLiveModule_ProvidesBroadcastTrackerFactory broadcastTrackerProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory loggerProvider) {
    this.broadcastIdProvider = broadcastIdProvider;
    this.isStreamerFollowingDefaultProvider = isStreamerFollowingDefaultProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    // The logger source is cast through raw Provider to Provider<SnsLogger>; a wrong element type
    // would throw ClassCastException only when get passes the value on.
    this.loggerProvider = (Provider<SnsLogger>) (Provider) loggerProvider;
  }

  @Override
  public final Object get() {
    // The broadcast id is cast to String, and the following flag is cast to Boolean and unboxed,
    // so a null flag throws NullPointerException and a non-Boolean value throws
    // ClassCastException; for example, a factory returning Boolean.TRUE passes true.
    return new BroadcastEndViewerViewModel((String) broadcastIdProvider.get(), (boolean) (Boolean) isStreamerFollowingDefaultProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), videoRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), broadcastTrackerProvider.get(), loggerProvider.get());
  }
}
