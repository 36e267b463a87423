/*
 * Assembles a VideoAdsTimerUseCase from a config repository, a completed-time preference and a
 * video-ads tracker, pulling each from its provider on every get() call.
 */
package io.wondrous.sns.broadcast.ads;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoAdsTimerUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider;

  public final VideoAdsTracker_Factory videoAdsTrackerProvider;

  public VideoAdsTimerUseCase_Factory(Provider configRepositoryProvider,
      VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider,
      VideoAdsTracker_Factory videoAdsTrackerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.adCompletedTimePrefProvider = adCompletedTimePrefProvider;
    this.videoAdsTrackerProvider = videoAdsTrackerProvider;
  }

  @Override
  public final Object get() {
    // The concrete factories declare get() as returning Object, hence the casts. The tracker
    // factory builds its own preference, so each call here creates two separate
    // VideoAdCompletedTimePreference objects, one for the use case and one inside the tracker.
    return new VideoAdsTimerUseCase(configRepositoryProvider.get(), (VideoAdCompletedTimePreference) adCompletedTimePrefProvider.get(), (VideoAdsTracker) videoAdsTrackerProvider.get());
  }
}
