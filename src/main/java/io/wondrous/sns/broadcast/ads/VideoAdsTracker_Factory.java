/*
 * Creates a VideoAdsTracker from an SnsTracker and a completed-time preference, both resolved
 * afresh from their providers on every get().
 */
package io.wondrous.sns.broadcast.ads;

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
public final class VideoAdsTracker_Factory implements Factory {
  public final Provider<SnsTracker> trackerProvider;

  public final VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider;

  /**
   * The tracker argument is typed as the module's tracker factory, which must implement
   * Provider<SnsTracker> to fit the field.
   */
  public VideoAdsTracker_Factory(SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider) {
    this.trackerProvider = trackerProvider;
    this.adCompletedTimePrefProvider = adCompletedTimePrefProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the preference factory's get() returns Object.
    return new VideoAdsTracker(trackerProvider.get(), (VideoAdCompletedTimePreference) adCompletedTimePrefProvider.get());
  }
}
