/*
 * Video state filter that accepts events from any uid other than 1.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val AlternateVideoAvailableUidCheck: VideoStateChangedEvent.() -> Boolean
    get() = {
        uid != 1
    }
