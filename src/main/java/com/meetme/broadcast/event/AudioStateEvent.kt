/*
 * Value event reporting a user's audio state and the reason for it, with equality defined over
 * uid, state and reason.
 */
package com.meetme.broadcast.event

class AudioStateEvent(
    val uid: Int,
    val state: State,
    val reason: Reason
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
        LOCAL_MUTED,
        LOCAL_UNMUTED,
        REMOTE_MUTED,
        REMOTE_UNMUTED,
        REMOTE_OFFLINE,
        UNKNOWN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioStateEvent) return false

        if (uid != other.uid) return false
        if (state != other.state) return false
        if (reason != other.reason) return false

        return true
    }

    /**
     * Folds uid, state and reason together with multiplier 31, using the same fields equals
     * compares; enum hashes are identity-based, so the value can differ between runs and should
     * not be persisted.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioStateEvent(uid=$uid, state=$state, reason=$reason)"
    }
}
