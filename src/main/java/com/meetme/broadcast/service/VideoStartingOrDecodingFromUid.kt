/*
 * Builds a predicate that is true for state events from the receiver uid whose state is STARTING
 * or DECODING; any other state, such as STOPPED, fails.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val StreamingViewModel.videoStartingOrDecodingFromUid: Int.() -> (VideoStateChangedEvent) -> Boolean get() = {
    { event ->
        event.uid == this && event.state in arrayOf(VideoStateChangedEvent.State.STARTING, VideoStateChangedEvent.State.DECODING)
    }
}
