/*
 * Caps an owner's lifecycle at CREATED while its start is skipped, and lifts the cap to RESUMED
 * when the owner resumes. ON_RESUME sets the cap to RESUMED and ON_PAUSE sets it to CREATED, so
 * after a pause the owner reaching STARTED stays CREATED here until it resumes.
 * setStartStateSkipped sets the cap directly.
 */
package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * ## [SkippableStartStateLifecycle]
 *
 * Assert start state transition by internal decision
 */
class SkippableStartStateLifecycle(owner: LifecycleOwner) :
    MaxLifecycle(owner, Lifecycle.State.RESUMED) {

    /**
     * The base init has already forwarded the owner's state under a RESUMED cap, so this call may
     * lower it afterwards.
     */
    constructor(
        owner: LifecycleOwner,
        initialSkipStartState: Boolean
    ) : this(owner) {
        setStartStateSkipped(initialSkipStartState)
    }

    public override fun handleUpstreamStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        with(this.owner) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    maxState = Lifecycle.State.RESUMED
                    val currentState = minOf(lifecycle.currentState, maxState)
                    this@SkippableStartStateLifecycle.currentState = currentState
                }
                Lifecycle.Event.ON_PAUSE -> {
                    maxState = Lifecycle.State.CREATED
                    val currentState = minOf(lifecycle.currentState, maxState)
                    this@SkippableStartStateLifecycle.currentState = currentState
                }
                else -> {
                }
            }
            // After ON_RESUME or ON_PAUSE the base recomputes the same capped state; for any other
            // event it applies the current cap.
            super.handleUpstreamStateChanged(owner, event)
        }

    }

    fun setStartStateSkipped(skipStartState: Boolean) {
        maxState = if (skipStartState) {
            // Skipping while the owner is already resumed keeps RESUMED; otherwise the cap is
            // CREATED, so an owner at STARTED shows CREATED.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Lifecycle.State.RESUMED
            } else {
                Lifecycle.State.CREATED
            }
        } else {
            Lifecycle.State.RESUMED
        }
        val currentState = minOf(owner.lifecycle.currentState, maxState)
        this@SkippableStartStateLifecycle.currentState = currentState

    }

    companion object {
        fun create(owner: LifecycleOwner): LifecycleOwner {
            val skippableLifecycle = SkippableStartStateLifecycle(
                owner,
                true
            )
            return object : LifecycleOwner {
                override val lifecycle: Lifecycle = skippableLifecycle
            }
        }
    }
}
