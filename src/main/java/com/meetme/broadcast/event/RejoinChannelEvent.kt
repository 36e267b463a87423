/*
 * Local user's rejoin of a channel with elapsed time, compared by channel, uid and elapsed.
 */
package com.meetme.broadcast.event

class RejoinChannelEvent(
    override val channel: String,
    override val uid: Int,
    val elapsed: Int
) : LocalUserJoinedChannelEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejoinChannelEvent) return false

        if (channel != other.channel) return false
        if (uid != other.uid) return false
        if (elapsed != other.elapsed) return false

        return true
    }

    /**
     * Example: channel hash h, uid 7 and elapsed 250 give 31 * (31 * h + 7) + 250, with Int
     * overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + uid
        result = 31 * result + elapsed
        return result
    }

    override fun toString(): String {
        return "RejoinChannelEvent(channel=$channel, uid=$uid, elapsed=$elapsed)"
    }
}
