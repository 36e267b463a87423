package com.meetme.util.android.watch;

import com.meetme.util.android.AppForegroundStateManager;

import java.util.concurrent.TimeUnit;

/**
 * A watcher that runs periodically while the app is in the foreground and pauses in the background.
 */
public abstract class ForegroundWatcher extends Watcher implements AppForegroundStateManager.Listener {

    /** How often {@link #run()} is called while in the foreground. */
    public long mPeriodMs = TimeUnit.MINUTES.toMillis(1);

    /** Starts running every {@code periodMs}, the first run right away. */
    public final void start(long periodMs) {
        mPeriodMs = periodMs;
        schedule();
    }

    private void schedule() {
        stop();
        mFuture = mExecutor.scheduleAtFixedRate(this, 0, mPeriodMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAppForegroundStateChange(boolean appInForeground) {
        if (appInForeground) {
            schedule();
        } else {
            stop();
        }
    }
}
