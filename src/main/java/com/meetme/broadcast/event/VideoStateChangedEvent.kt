/*
 * Streaming event reporting a user's video state, why it changed and an elapsed value, using the
 * two nested enums.
 */
package com.meetme.broadcast.event

data class VideoStateChangedEvent(
    val uid: Int,
    val state: State,
    val reason: Reason,
    val elapsed: Int
) : StreamingEvent {
    enum class State {
        STOPPED,
        STARTING,
        DECODING,
        FROZEN,
        FAILED
    }

    enum class Reason {
        INTERNAL,
        NETWORK_CONGESTION,
        NETWORK_RECOVERY,
        LOCAL_MUTE,
        LOCAL_UNMUTE,
        REMOTE_MUTE,
        REMOTE_UNMUTE,
        REMOTE_OFFLINE,
        AUDIO_FALLBACK,
        AUDIO_FALLBACK_RECOVERY
    }
}
