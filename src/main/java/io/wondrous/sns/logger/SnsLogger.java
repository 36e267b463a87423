package io.wondrous.sns.logger;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Logger interface which provide ability to log default android Bundle or object that represent
 * SnsLoggedEvent.
 */
public interface SnsLogger {

    void track(@NonNull SnsLoggedEvent data);

    void track(@NonNull SnsLoggedEvent data, @NonNull Bundle bundle);

    /**
     * Wraps the event name in a SimpleEvent and calls the two-argument track, so implementers need
     * not override this.
     */
    default void track(@NonNull Bundle bundle, @NonNull String event) {
        track(new SimpleEvent(event), bundle);
    }

    void trackException(@NonNull Throwable t);
}
