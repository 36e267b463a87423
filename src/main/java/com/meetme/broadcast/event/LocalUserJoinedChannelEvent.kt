/*
 * Sealed base for local-user join events, each exposing a channel and uid.
 */
package com.meetme.broadcast.event

sealed class LocalUserJoinedChannelEvent : StreamingEvent {
    abstract val channel: String
    abstract val uid: Int
}
