/*
 * Base for token events, each carrying its channel and token type.
 */
package com.meetme.broadcast.data.tokens

sealed class ChannelTokenEvent {
    abstract val channel: String
    abstract val type: TokenType
}
