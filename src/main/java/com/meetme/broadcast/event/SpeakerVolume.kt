/*
 * Holds one user id with its volume level; it is not a StreamingEvent.
 */
package com.meetme.broadcast.event

data class SpeakerVolume(val uid: Int, val volume: Int)
