/*
 * Local user's join of a channel, with elapsed time and a rejoin flag that defaults to false.
 */
package com.meetme.broadcast.event

class JoinChannelEvent(
    override val channel: String,
    override val uid: Int,
    val elapsed: Int,
    val isReJoined: Boolean = false
) : LocalUserJoinedChannelEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check means a JoinChannelEvent never equals a RejoinChannelEvent, even with the
        // same channel, uid and elapsed.
        if (other !is JoinChannelEvent) return false

        if (channel != other.channel) return false
        if (uid != other.uid) return false
        if (elapsed != other.elapsed) return false
        if (isReJoined != other.isReJoined) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + uid
        result = 31 * result + elapsed
        // The flag adds 1 when true, so events differing only in isReJoined hash differently.
        result = 31 * result + (if (isReJoined) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "JoinChannelEvent(channel=$channel, uid=$uid, elapsed=$elapsed, isReJoined=$isReJoined)"
    }
}
