/*
 * Streaming event carrying a user id and an integer elapsed value.
 */
package com.meetme.broadcast.event

data class UserJoinedEvent(val uid: Int, val elapsed: Int) : StreamingEvent
