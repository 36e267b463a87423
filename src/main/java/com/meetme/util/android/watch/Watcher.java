/*
 * Base for periodic checks that run as Runnables. Each instance owns a one-thread WatcherExecutor
 * and keeps the ScheduledFuture of its scheduled run so that stop can cancel it.
 */
package com.meetme.util.android.watch;

import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public abstract class Watcher implements Runnable {
    /** Single-threaded executor used to schedule this watcher. */
    public final ScheduledExecutorService mExecutor = new WatcherExecutor(1);
    @Nullable
    public ScheduledFuture<?> mFuture;

    public final void stop() {
        if (mFuture != null) {
            // Cancelling with interruption and then clearing the reference makes repeated stop
            // calls harmless.
            mFuture.cancel(true);
            mFuture = null;
        }
    }
}
