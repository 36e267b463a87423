/*
 * Builds, per channel, a predicate that is true only for a ChannelRequestedEvent naming that exact
 * channel; other ChannelRequest kinds never match.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.ChannelRequestedEvent

val StreamingViewModel.preemptWaitForStreamerChannelMatch: (String) -> (ChannelRequest) -> Boolean
    get() = { channel ->
        { channelRequest ->
            channelRequest is ChannelRequestedEvent && channelRequest.channel == channel
        }
    }
