/*
 * Extracts the uid from a video state event as an Int.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

val AlternateVideoAvailableUid: VideoStateChangedEvent.() -> Int
    get() = { uid }
