package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import com.meetme.util.android.Threads
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runs the runnable when the lifecycle state transitions to the state provided.
 *
 * @param state the state for which [r] is run
 * @param r the runnable which runs when the state is observed
 */
fun Lifecycle.doOnNextState(state: Lifecycle.State, r: Runnable) {
    // LifecycleRegistry requires addObserver on the main thread.
    if (Threads.isOnMainThread()) {
        // Registering replays events up to the current state, so r runs right away if that state
        // is already reached.
        addObserver(OneShotObserver(state, once = r))
    } else {
        AndroidSchedulers.mainThread().scheduleDirect {
            addObserver(
                OneShotObserver(
                    state,
                    once = r
                )
            )
        }
    }
}
