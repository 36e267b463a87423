/*
 * Follows an owner's lifecycle but caps it at maxState, so with a CREATED cap an owner at RESUMED
 * shows here as CREATED. The capped state is applied once at construction and again after every
 * upstream event, and subclasses change maxState before that recomputation.
 */
package io.wondrous.sns.androidx.lifecycle

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Lifecycle with maximum state limited by [maxState].
 */
@MainThread
open class MaxLifecycle(
    protected val owner: LifecycleOwner,
    initialMaxState: Lifecycle.State = Lifecycle.State.RESUMED
) : LifecycleRegistry(owner) {

    protected var maxState: Lifecycle.State = Lifecycle.State.RESUMED

    init {
        maxState = initialMaxState
        // forward initial state from owner
        val currentState = minOf(owner.lifecycle.currentState, maxState)
        this@MaxLifecycle.currentState = currentState
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            handleUpstreamStateChanged(source, event)
        })
    }

    @CallSuper
    protected open fun handleUpstreamStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // This reads the owner's state rather than the event, since the owner has already moved to
        // it.
        val currentState = minOf(this.owner.lifecycle.currentState, maxState)
        this@MaxLifecycle.currentState = currentState
    }
}
