package io.wondrous.sns.di;

import io.wondrous.sns.tracker.CompositeBroadcastTracker;

import java.util.Set;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.dagger.internal.SetFactory;

/**
 * Combines every tracker contributed to the set into one CompositeBroadcastTracker.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBroadcastTrackerFactory implements Factory {
    public final SetFactory broadcastTrackersProvider;

    public SnsLiveModule_ProvidesBroadcastTrackerFactory(SetFactory broadcastTrackersProvider) {
        this.broadcastTrackersProvider = broadcastTrackersProvider;
    }

    /**
     * A new composite is built per call. With no contributions the set is empty, not null.
     */
    @Override
    public final Object get() {
        Set trackers = (Set) this.broadcastTrackersProvider.get();
        return new CompositeBroadcastTracker(trackers);
    }
}
