/*
 * Event marking that the token for a channel and type was removed. It carries no token, so
 * equality and hashing use only the channel and the type.
 */
package com.meetme.broadcast.data.tokens

class RemovedTokenEvent(
    override val channel: String,
    override val type: TokenType
): ChannelTokenEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovedTokenEvent) return false

        if (channel != other.channel) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mixes the channel hash and then the type hash with multiplier 31, over the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemovedTokenEvent(channel=$channel, type=$type)"
    }
}
