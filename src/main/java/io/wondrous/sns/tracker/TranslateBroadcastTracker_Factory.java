/*
 * Dagger factory that builds a new TranslateBroadcastTracker on each get() call. It fetches the
 * SnsTracker from the module's provider at that moment.
 */
package io.wondrous.sns.tracker;

import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TranslateBroadcastTracker_Factory implements Factory<TranslateBroadcastTracker> {
  public final Provider<SnsTracker> trackerProvider;

  public TranslateBroadcastTracker_Factory(
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider) {
    // The module factory is stored as a Provider, so the tracker is resolved lazily at each get()
    // rather than at construction.
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TranslateBroadcastTracker get() {
    // No caching, so each call yields a separate instance with its own join timestamp.
    return new TranslateBroadcastTracker(trackerProvider.get());
  }
}
