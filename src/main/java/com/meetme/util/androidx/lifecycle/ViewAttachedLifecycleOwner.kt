package com.meetme.util.androidx.lifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.meetme.util.android.view.AttachStateDebouncer

/**
 * Class for exposing a lifecycle for a view-attached target.
 * - ON_RESUME is invoked when onAttachedToWindow
 * - ON_PAUSE is invoked when onDetachedFromWindow
 */
class ViewAttachedLifecycleOwner : LifecycleOwner {
    /**
     * Proxies all calls to the view's lifecycle while attached, will throw an exception, if the
     * view it's used on is not attached.
     */
    private val vtlcDelegate = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() {
            // Observers of the registry receive this delegate as source, so source.lifecycle
            // resolves to the view tree's lifecycle, not the registry.
            return view.findViewTreeLifecycleOwner()?.lifecycle ?:
                throw IllegalArgumentException("Trying to access view-attached lifecycle while not attached.")
        }
    }

    /**
     * The lifecycle exposed by contract. It is RESUMED while the view is attached and moves back
     * to CREATED when the view is detached.
     */
    private val registry by lazy {
        // Lazy, so it is built only after view is assigned in the constructor.
        LifecycleRegistry(vtlcDelegate)
    }

    private val view: View

    constructor(view: View, debounce: Boolean = false) : super() {
        this.view = view

        // Detach drops to CREATED, not DESTROYED, so the owner resumes again on reattach.
        view.addOnAttachStateChangeListener(AttachStateDebouncer(debounce,
                onAttach = {
                    registry.currentState = Lifecycle.State.RESUMED
                },
                onDetach = {
                    registry.currentState = Lifecycle.State.CREATED
                }
        ))

        // The listener only reports later changes, so a view that is already attached is moved to
        // RESUMED here.
        if (view.isAttachedToWindow) {
            registry.currentState = Lifecycle.State.RESUMED
        }
    }

    override val lifecycle: Lifecycle get() = registry
}
