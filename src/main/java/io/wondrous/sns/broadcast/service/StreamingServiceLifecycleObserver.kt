/*
 * Ties a provider to a holder through lifecycle events. On resume, the service is started and then
 * bound to the holder. On pause, it is stopped (which notifies the receiver) and then unbound.
 * Other events are ignored.
 */
package io.wondrous.sns.broadcast.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StreamingServiceLifecycleObserver(
        private val provider: StreamingServiceProvider,
        private val holder: StreamingServiceHolder
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                provider.start().bind(holder)
            }
            Lifecycle.Event.ON_PAUSE -> {
                provider.stop().unbind()
            }
            else -> {
                // no-op
            }
        }
    }
}
