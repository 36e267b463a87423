package io.wondrous.sns.broadcast.service

import androidx.lifecycle.LifecycleOwner

import com.meetme.broadcast.BroadcastService
import io.wondrous.sns.data.model.VideoMetadata

open class StreamingServiceHolder(parent: LifecycleOwner) : StreamingServiceLifecycleReceiver(parent) {

    var service: BroadcastService? = null

    val isServiceProvided: Boolean get() = service != null

    /** A broadcast picked before the service was provided; joined as soon as it is. */
    var joinBroadcastWhenReady: VideoMetadata? = null

    /** Whether the service's streaming model keeps preemptive frames (applied now and on connect). */
    var isPreemptiveVideoEnabled: Boolean = true
        set(value) {
            field = value
            service?.viewModel?.withPreemptFrames = value
        }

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
        service.viewModel.withPreemptFrames = isPreemptiveVideoEnabled
        joinBroadcastWhenReady?.let { video ->
            joinBroadcastWhenReady = null
            service.preemptNavigateTo(video)
        }
    }

    override fun onServiceStopped() {
        this.service = null
    }
}
