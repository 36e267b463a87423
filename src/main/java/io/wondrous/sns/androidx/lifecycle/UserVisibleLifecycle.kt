package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of what the user sees: it follows its owner's events, but while [mDeferStart] is
 * set (the owner is hidden from the user) the owner's moves up to STARTED/RESUMED wait; they are
 * applied once the start is no longer deferred.
 */
class UserVisibleLifecycle(provider: LifecycleOwner) : LifecycleRegistry(provider) {

    private var pendingState: Lifecycle.State? = null

    var mDeferStart: Boolean = false
        set(value) {
            field = value
            if (!value) {
                val pending = pendingState
                pendingState = null
                if (pending != null && currentState != Lifecycle.State.DESTROYED && !currentState.isAtLeast(pending)) {
                    Lifecycle.Event.upTo(pending)?.let { super.handleLifecycleEvent(it) }
                }
            }
        }

    override fun handleLifecycleEvent(event: Lifecycle.Event) {
        if (mDeferStart && event.targetState.isAtLeast(Lifecycle.State.STARTED) &&
            !(event == Lifecycle.Event.ON_PAUSE && currentState.isAtLeast(Lifecycle.State.RESUMED))) {
            // A start asked for while the owner is already resumed keeps the resumed state
            val pending = pendingState
            pendingState = if (event == Lifecycle.Event.ON_START && pending != null && pending.isAtLeast(Lifecycle.State.STARTED)) {
                pending
            } else {
                event.targetState
            }
            return
        }
        if (mDeferStart) pendingState = null
        super.handleLifecycleEvent(event)
    }
}
