/*
 * Builds a predicate that matches streamer stats events whose data uid equals the receiver Int.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.StreamerStatsEvent

val StreamingViewModel.remoteStreamerStatsFromUid: Int.() -> (StreamerStatsEvent) -> Boolean get() = {
    { event ->
        event.data.uid == this
    }
}
