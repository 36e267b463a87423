/*
 * Request to join a channel with a given uid, optionally encrypted, which defaults to false.
 */
package com.meetme.broadcast.event

class ChannelRequestedEvent(
    val channel: String,
    val uid: Int,
    val isEncrypted: Boolean = false
) : ChannelRequest() {

    /**
     * Compares channel, uid and isEncrypted only; the inherited requestTime is ignored, so two
     * requests made at different times are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelRequestedEvent) return false

        if (channel != other.channel) return false
        if (uid != other.uid) return false
        if (isEncrypted != other.isEncrypted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + uid
        result = 31 * result + (if (isEncrypted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChannelRequestedEvent(channel=$channel, uid=$uid, isEncrypted=$isEncrypted)"
    }
}
