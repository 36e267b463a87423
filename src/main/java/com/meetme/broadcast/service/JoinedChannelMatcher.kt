/*
 * Predicate that matches a local-join event whose channel equals the requested channel; the
 * request must be a ChannelRequestedEvent, since the cast throws ClassCastException otherwise.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.ChannelRequestedEvent
import com.meetme.broadcast.event.LocalUserJoinedChannelEvent

internal class JoinedChannelMatcher(private val requested: ChannelRequest) : (LocalUserJoinedChannelEvent) -> Boolean {
    override fun invoke(event: LocalUserJoinedChannelEvent) = event.channel == (requested as ChannelRequestedEvent).channel
}
