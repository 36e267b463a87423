/*
 * Creates a BroadcastSocketLogger around the tracker supplied by
 * SnsLiveModule_ProvidesSnsTrackerFactory, one new logger per get call.
 */
package io.wondrous.sns.broadcast;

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
public final class BroadcastSocketLogger_Factory implements Factory {
  public final Provider<SnsTracker> trackerProvider;

  /**
   * The parameter is the concrete tracker factory, so only that class can be passed, while the
   * field stores it as a Provider of SnsTracker.
   */
  public BroadcastSocketLogger_Factory(SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    return new BroadcastSocketLogger(trackerProvider.get());
  }
}
