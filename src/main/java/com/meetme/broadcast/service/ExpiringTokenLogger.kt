/*
 * Subscribe-time callback that logs, at verbose level, that expiring-token events are being
 * watched for the join event's channel.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.event.JoinChannelEvent

import org.reactivestreams.Subscription

internal class ExpiringTokenLogger(private val event: JoinChannelEvent) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        BroadcastUtils.logV("StreamingViewModel", "Listening for expiring tokens on channel ${event.channel}")
    }
}
