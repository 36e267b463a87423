/*
 * Streaming event carrying a user id and whether its audio is muted.
 */
package com.meetme.broadcast.event

data class UserMuteAudioEvent(val uid: Int, val muted: Boolean): StreamingEvent
