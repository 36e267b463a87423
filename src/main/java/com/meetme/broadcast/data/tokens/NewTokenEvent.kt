/*
 * Event that carries a new token for a channel and token type. Equality is by value over channel,
 * type and token, so two events with the same three fields compare equal and hash alike.
 */
package com.meetme.broadcast.data.tokens

class NewTokenEvent(
    override val channel: String,
    override val type: TokenType,
    val token: ChannelToken
): ChannelTokenEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewTokenEvent) return false

        if (channel != other.channel) return false
        if (type != other.type) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Mixes the three field hashes with multiplier 31, over the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewTokenEvent(channel=$channel, type=$type, token=$token)"
    }
}
