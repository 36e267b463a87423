/*
 * Identifies a remote video view by uid and channel together. The same uid in two channels gives
 * two different keys, and so two separate cached views.
 */
package com.meetme.broadcast.render

class RemoteViewKey(override val uid: Int, val channel: String) : ViewKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteViewKey) return false

        if (uid != other.uid) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines uid and channel in the usual 31-multiplier way, matching equals.
        var result = uid
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteViewKey(uid=$uid, channel=$channel)"
    }
}
