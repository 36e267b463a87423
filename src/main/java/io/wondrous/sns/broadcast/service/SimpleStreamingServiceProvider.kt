/*
 * Hands an existing BroadcastService to a receiver without any Android binding. bind reports it as
 * connected at once and unbind reports the disconnect. start and stop do nothing and leave the
 * service's life untouched.
 */
package io.wondrous.sns.broadcast.service

import com.meetme.broadcast.BroadcastService

class SimpleStreamingServiceProvider(
        val theService: BroadcastService
) : StreamingServiceProvider {

    private var receiver: StreamingServiceReceiver? = null

    override fun bind(receiver: StreamingServiceReceiver): StreamingServiceProvider = apply {
        this.receiver = receiver

        receiver.onServiceConnected(theService)
    }

    override fun start(): StreamingServiceProvider = this

    override fun stop(): StreamingServiceProvider = this

    override fun unbind(): StreamingServiceProvider = apply {
        receiver?.onServiceDisconnected()
        receiver = null
    }
}
