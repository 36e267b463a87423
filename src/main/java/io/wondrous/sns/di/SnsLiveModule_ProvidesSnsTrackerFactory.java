/*
 * Builds the injected SnsTracker as a CompositeSnsTracker that holds every tracker from a Dagger
 * multibound set. Each get() call creates a new composite and copies the current set into it.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.tracker.SnsTracker;

import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.SetFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesSnsTrackerFactory implements Factory<SnsTracker> {
  public final SetFactory trackerSetProvider;

  public SnsLiveModule_ProvidesSnsTrackerFactory(SetFactory trackerSetProvider) {
    this.trackerSetProvider = trackerSetProvider;
  }

  @Override
  public final SnsTracker get() {
    Set<SnsTracker> trackerSet = (Set<SnsTracker>) trackerSetProvider.get();
    CompositeSnsTracker tracker = new CompositeSnsTracker();
    // Trackers are added in the set's iteration order; an empty set yields a composite with no
    // trackers.
    for (SnsTracker item : trackerSet) {
      tracker.mTrackers.add(item);
    }
    return tracker;
  }
}
