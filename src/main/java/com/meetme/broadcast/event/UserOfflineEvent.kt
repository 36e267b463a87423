/*
 * Streaming event carrying a user id and an integer reason code.
 */
package com.meetme.broadcast.event

data class UserOfflineEvent(val uid: Int, val reason: Int) : StreamingEvent
