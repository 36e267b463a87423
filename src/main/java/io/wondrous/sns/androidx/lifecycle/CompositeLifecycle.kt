/*
 * Mirrors several source lifecycles as one registry holding the least advanced of their states.
 * One shared observer on each source recomputes that state on every event, and any source's
 * ON_DESTROY destroys this registry and detaches the observer from all sources.
 */
package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.meetme.util.android.Threads
import io.reactivex.android.schedulers.AndroidSchedulers

internal class CompositeLifecycle(
    owner: LifecycleOwner,
    vararg val owners: LifecycleOwner
) : LifecycleRegistry(owner) {

    private val observer = LifecycleEventObserver { source, event ->
        onOwnerStateChanged(source, event)
    }

    init {
        if (Threads.isOnMainThread()) {
            lifecycles.forEach { it.addObserver(observer) }
        } else {
            // Off the main thread, registration is posted to it, and the state stays as first set
            // until that runs.
            AndroidSchedulers.mainThread().scheduleDirect {
                lifecycles.forEach { it.addObserver(observer) }
            }
        }
    }

    /**
     * This has no backing field and is rebuilt from owners on each read, so using it in init above
     * is fine.
     */
    private val lifecycles: ArrayList<Lifecycle>
        get() = owners.mapTo(ArrayList(owners.size)) { it.lifecycle }

    override var currentState: Lifecycle.State
        get() = super.currentState
        set(state) {
            super.currentState = state
            if (state === Lifecycle.State.DESTROYED) {
                lifecycles.forEach { it.removeObserver(observer) }
            }
        }

    private fun onOwnerStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            if (currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                this@CompositeLifecycle.currentState = Lifecycle.State.DESTROYED
            }
            return
        }

        // Enum order makes min the least advanced state, so STARTED and RESUMED give STARTED; with
        // no owners it falls back to DESTROYED.
        val newState: Lifecycle.State = lifecycles.map { it.currentState }.minOrNull()
            ?: Lifecycle.State.DESTROYED

        // Once DESTROYED, this registry never moves to another state.
        if (currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            this@CompositeLifecycle.currentState = newState
        }
    }
}
