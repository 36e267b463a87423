/*
 * True when the argument event has the same uid and the same state as the receiver event.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val AlternateVideoAvailableSameStateCheck: VideoStateChangedEvent.(VideoStateChangedEvent) -> Boolean
    get() = { event: VideoStateChangedEvent ->
        event.uid == uid && event.state == state
    }
