/*
 * Supplies FansViewModel instances to Dagger. Six providers are stored at construction and none is
 * resolved there. Each get call pulls leaderboards, profile, config, features, video and logger
 * values from them and passes those values to a newly built view model, in the order its
 * constructor declares.
 */
package io.wondrous.sns.fans;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.logger.SnsLogger;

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
public final class FansViewModel_Factory implements Factory<FansViewModel> {
  public final Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<SnsLogger> loggerProvider;

  // The constructor only copies references. The sixth parameter's type differs from the field it
  // is stored in, so the value given to FansViewModel as its last argument comes from this
  // tracker-module factory.
  public FansViewModel_Factory(Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<SnsFeatures> featuresProvider,
      Provider<VideoRepository> videoRepositoryProvider, SnsLiveModule_ProvidesSnsTrackerFactory loggerProvider) {
    this.snsLeaderboardsRepositoryProvider = snsLeaderboardsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.featuresProvider = featuresProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.loggerProvider = (Provider) loggerProvider;
  }

  @Override
  public FansViewModel get() {
    // Each call creates a new FansViewModel. The order here must match that class's constructor:
    // leaderboards, profile, config, features, video, logger.
    return new FansViewModel(snsLeaderboardsRepositoryProvider.get(), profileRepositoryProvider.get(), configRepositoryProvider.get(), featuresProvider.get(), videoRepositoryProvider.get(), loggerProvider.get());
  }
}
