/*
 * Makes a service receiver its own LifecycleOwner whose state follows the connection. Connecting
 * moves it to RESUMED, disconnecting moves it back to CREATED, and the parent's destroy ends it at
 * DESTROYED. Subclasses supply onServiceStarted and onServiceStopped, which the final callbacks
 * call around each state change.
 */
package io.wondrous.sns.broadcast.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.meetme.broadcast.BroadcastService

abstract class StreamingServiceLifecycleReceiver(
        parent: LifecycleOwner
) : StreamingServiceReceiver, LifecycleOwner {

    init {
        parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@StreamingServiceLifecycleReceiver.destroy()
            }
        })
    }

    private val lifecycleDelegate = lazy { LifecycleRegistry(this) }

    private val registry: LifecycleRegistry = lifecycleDelegate.value

    open fun destroy() {
        val delegate = lifecycleDelegate
        // A registry that never saw a connection is still INITIALIZED, so it stays there instead
        // of jumping to DESTROYED.
        if (delegate.value.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            delegate.value.currentState = Lifecycle.State.DESTROYED
        }
    }

    final override val lifecycle: Lifecycle get() = registry

    /**
     * The subclass gets the service before observers of this lifecycle see RESUMED.
     */
    final override fun onServiceConnected(service: BroadcastService) {
        onServiceStarted(service)
        lifecycleDelegate.value.currentState = Lifecycle.State.RESUMED
    }

    final override fun onServiceDisconnected() {
        lifecycleDelegate.value.currentState = Lifecycle.State.CREATED
        onServiceStopped()
    }

    abstract fun onServiceStarted(service: BroadcastService)

    abstract fun onServiceStopped()
}
