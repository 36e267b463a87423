/*
 * Deprecated streaming event carrying a user id, width, height and elapsed value.
 */
package com.meetme.broadcast.event

@Deprecated("This event is useless and should be removed")
data class VideoDecodedEvent(
    val uid: Int,
    val width: Int,
    val height: Int,
    val elapsed: Int
) : StreamingEvent
