package com.selmemex.ats

import androidx.annotation.MainThread
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Registers the SDK lifecycle observer on the process lifecycle. Any previous registration is
 * removed first so the observer is only added once.
 */
@MainThread
internal fun addLifecycleListener() {
    //Adds the listener for lifecycle app.
    ProcessLifecycleOwner.get()
        .lifecycle
        .removeObserver(LRAtsManagerHelper.lifecycleObserver)

    // Lifecycle observers are added on the main thread; a newly added observer also receives
    // events up to the current state.
    ProcessLifecycleOwner.get()
        .lifecycle
        .addObserver(LRAtsManagerHelper.lifecycleObserver)
}
