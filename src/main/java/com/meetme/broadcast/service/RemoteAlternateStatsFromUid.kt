/*
 * Builds a predicate that matches guest stats events whose data uid equals the receiver Int.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.GuestStreamerStatsEvent

val StreamingViewModel.remoteAlternateStatsFromUid: Int.() -> (GuestStreamerStatsEvent) -> Boolean get() = {
    { event ->
        event.data.uid == this
    }
}
