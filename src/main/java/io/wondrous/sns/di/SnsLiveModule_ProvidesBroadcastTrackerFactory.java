/*
 * Dagger factory that merges all bound broadcast trackers into one CompositeBroadcastTracker. Each
 * get() call asks the multibound set factory for the current set and wraps that set in a new
 * composite.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.tracker.CompositeBroadcastTracker;

import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.SetFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBroadcastTrackerFactory implements Factory {
    public final SetFactory broadcastTrackersProvider;

    public SnsLiveModule_ProvidesBroadcastTrackerFactory(SetFactory broadcastTrackersProvider) {
        this.broadcastTrackersProvider = broadcastTrackersProvider;
    }

    @Override
    public final Object get() {
        // SetFactory.get() returns the collected set of contributed trackers; the cast is needed
        // because the field is declared as a raw SetFactory.
        Set trackers = (Set) this.broadcastTrackersProvider.get();
        return new CompositeBroadcastTracker(trackers);
    }
}
