package com.meetme.util.android;

/**
 * Utilities to validate certain preconditions before executing code.
 */
public final class Preconditions {
    /**
     * Asserts that the calling thread is the UI thread.
     *
     * @throws IllegalStateException with the current callers' thread info.
     */
    public static void checkUiThread() {
        // Compares Loopers, so a background thread that has its own Looper still fails this check.
        if (!Threads.isOnMainThread()) {
            throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }
}
