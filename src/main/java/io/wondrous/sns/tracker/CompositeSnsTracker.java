/*
 * Fans each SnsTracker call out to every tracker held in a public list. The injected constructor
 * adds nothing, so the list starts empty and every call does nothing until other code fills
 * mTrackers. Calls then reach trackers in list order, and the methods return nothing, so there is
 * no chaining.
 */
package io.wondrous.sns.tracker;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.wondrous.sns.logger.SnsLoggedEvent;
import io.wondrous.sns.tracking.EventItem;
import io.wondrous.sns.tracking.redshift.Redshift;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Composite tracker that can send tracking events to multiple implementations of {@link SnsTracker}.
 */
@Singleton
public class CompositeSnsTracker extends SnsTracker {

    public final ArrayList<SnsTracker> mTrackers = new ArrayList<>();

    @Inject
    public CompositeSnsTracker() { }

    @Override
    @Deprecated
    public final void sendEvents(Redshift redshift, List<EventItem> tracking) {
        for (SnsTracker tracker : mTrackers) {
            tracker.sendEvents(redshift, tracking);
        }
    }

    @Override
    public final void track(@NonNull SnsLoggedEvent event) {
        for (SnsTracker tracker : mTrackers) {
            // If one tracker throws, the exception escapes and the trackers after it do not
            // receive the event.
            tracker.track(event);
        }
    }

    @Override
    public final void trackException(@NonNull Throwable exception) {
        for (SnsTracker tracker : mTrackers) {
            tracker.trackException(exception);
        }
    }

    @Override
    public final void track(@NonNull SnsLoggedEvent loggedEvent, @NonNull Bundle bundle) {
        for (SnsTracker tracker : mTrackers) {
            tracker.track(loggedEvent, bundle);
        }
    }
}
