package com.meetme.broadcast.data.tokens

/**
 * Which side of a channel a token is for: the broadcaster publishing video, or a viewer.
 */
enum class TokenType {
    BROADCASTER,
    VIEWER
}
