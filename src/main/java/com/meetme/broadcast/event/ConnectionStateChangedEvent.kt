/*
 * Event pairing a connection state with the reason for the transition, compared by value over both
 * fields.
 */
package com.meetme.broadcast.event

class ConnectionStateChangedEvent(
    val state: State,
    val reason: Reason
) : StreamingEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionStateChangedEvent) return false

        if (state != other.state) return false
        if (reason != other.reason) return false

        return true
    }

    /**
     * Combines the hashes as 31 * state + reason, using the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectionStateChangedEvent(state=$state, reason=$reason)"
    }

    /**
     * Reason and State are independent enums; any pairing can be constructed, as nothing here
     * checks that a combination makes sense.
     */
    enum class Reason {
        CONNECTING,
        JOIN_SUCCESS,
        INTERRUPTED,
        BANNED_BY_SERVER,
        JOIN_FAILED,
        LEAVE_CHANNEL,
        INVALID_APP_ID,
        INVALID_CHANNEL_NAME,
        INVALID_TOKEN,
        TOKEN_EXPIRED,
        REJECTED_BY_SERVER,
        RENEW_TOKEN,
        LOCAL_IP_CHANGED,
        TIMEOUT,
        OTHER
    }

    /**
     * Ordinals follow declaration order, so DISCONNECTED is 0 and FAILED is 4.
     */
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        RECONNECTING,
        FAILED
    }
}
