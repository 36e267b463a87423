package io.wondrous.sns.tracker;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.wondrous.sns.logger.SnsLoggedEvent;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.tracking.EventItem;
import io.wondrous.sns.tracking.TrackingEvent;
import io.wondrous.sns.tracking.redshift.Redshift;

import java.util.List;

/**
 * Base tracker; every method does nothing unless overridden.
 */
public abstract class SnsTracker implements SnsLogger {
    /**
     * Does nothing by default.
     */
    @Deprecated
    public void sendEvents(Redshift type, List<EventItem> events) {
        // Not supported by default. Implementations can optionally implement this
    }

    @Override
    public void track(@NonNull SnsLoggedEvent event) {
        // Passes an empty bundle to the two-argument form, so a subclass that overrides only that
        // form still receives both kinds of call.
        track(event, Bundle.EMPTY);
    }

    @Override
    public void track(@NonNull SnsLoggedEvent event, @NonNull Bundle params) {
        // Not supported by default. Implementations can optionally implement this
    }

    /**
     * The nearby marquee's page failed to load, or came back without data.
     */
    public void trackNearbyMarqueeLoadFailure() {
        track(TrackingEvent.NEARBY_MARQUEE_LOAD_FAILURE);
    }

    @Override
    public void trackException(@NonNull Throwable t) {
        // Not supported by default. Implementations can optionally implement this
    }
}
