/*
 * Supplies FansTabViewModel instances to Dagger. The constructor only stores six providers and
 * resolves none of them. Each get call asks every provider for a value and passes the results, in
 * a fixed order, to a newly constructed view model. Leaderboards, broadcast, video and config
 * repositories, the feature set and a tracker therefore come from whatever the providers yield at
 * that moment.
 */
package io.wondrous.sns.fans;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.BroadcastRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.VideoRepository;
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
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FansTabViewModel_Factory implements Factory<FansTabViewModel> {
  public final Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider;

  public final Provider<BroadcastRepository> broadcastRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<SnsTracker> snsTrackerProvider;

  // The tracker arrives as SnsLiveModule_ProvidesSnsTrackerFactory but is stored in a
  // Provider<SnsTracker> field, which compiles only because that factory type can be used as such
  // a provider.
  public FansTabViewModel_Factory(Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider,
      Provider<BroadcastRepository> broadcastRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsFeatures> snsFeaturesProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider) {
    this.snsLeaderboardsRepositoryProvider = snsLeaderboardsRepositoryProvider;
    this.broadcastRepositoryProvider = broadcastRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.snsTrackerProvider = snsTrackerProvider;
  }

  @Override
  public FansTabViewModel get() {
    // Arguments follow FansTabViewModel's constructor order: leaderboards, broadcast, video,
    // config, features, tracker. A reorder on either side breaks compilation or wiring, so change
    // both together.
    return new FansTabViewModel(snsLeaderboardsRepositoryProvider.get(), broadcastRepositoryProvider.get(), videoRepositoryProvider.get(), configRepositoryProvider.get(), snsFeaturesProvider.get(), snsTrackerProvider.get());
  }
}
