/*
 * Runs a runnable once, on the first event equal to a non-ON_ANY targetEvent or leading to
 * targetState, then unregisters itself.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OneShotObserver(
        private val targetState: Lifecycle.State = Lifecycle.State.INITIALIZED,
        private val targetEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY,
        once: Runnable,
) : LifecycleEventObserver {
    private val once = once

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // No event's targetState is INITIALIZED, so with that default only targetEvent can
        // trigger.
        if (targetEvent != Lifecycle.Event.ON_ANY && targetEvent == event || targetState == event.targetState) {
            source.lifecycle.removeObserver(this)
            once.run()
        }
    }
}
