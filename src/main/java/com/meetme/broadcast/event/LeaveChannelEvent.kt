/*
 * Event for leaving a channel whose name may be null; compared by channel.
 */
package com.meetme.broadcast.event

class LeaveChannelEvent(val channel: String?) : StreamingEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveChannelEvent) return false

        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        // A null channel hashes to 0, and two null-channel events are equal.
        return channel?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LeaveChannelEvent(channel=$channel)"
    }
}
