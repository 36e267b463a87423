/*
 * Filter that passes a video state event only while its state is DECODING.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val AlternateVideoAvailableDecodingCheck: VideoStateChangedEvent.() -> Boolean
    get() = { state == VideoStateChangedEvent.State.DECODING }
