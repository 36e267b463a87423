/*
 * Sealed base for channel requests, each stamped with its wall-clock creation time in
 * milliseconds.
 */
package com.meetme.broadcast.event

sealed class ChannelRequest : StreamingEvent {
    val requestTime: Long = System.currentTimeMillis()
}
