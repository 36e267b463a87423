package io.wondrous.sns.broadcast.service

import androidx.lifecycle.LifecycleOwner

import com.meetme.broadcast.BroadcastService

open class StreamingServiceHolder(parent: LifecycleOwner) : StreamingServiceLifecycleReceiver(parent) {

    var service: BroadcastService? = null

    /**
     * Reporting a disconnect first clears the service and leaves the state at CREATED, so super
     * always moves it to DESTROYED.
     */
    final override fun destroy() {
        onServiceDisconnected()

        super.destroy()
    }

    override fun onServiceStarted(service: BroadcastService) {
        this.service = service
    }

    override fun onServiceStopped() {
        this.service = null
    }
}
