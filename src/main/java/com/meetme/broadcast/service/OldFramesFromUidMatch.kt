/*
 * Builds a predicate that matches decoded-frame events whose uid equals the receiver Int.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoDecodedEvent

val StreamingViewModel.oldFramesFromUidMatch: Int.() -> (VideoDecodedEvent) -> Boolean get() = {
    { event ->
        event.uid == this
    }
}
