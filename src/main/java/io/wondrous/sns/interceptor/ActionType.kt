package io.wondrous.sns.interceptor

/**
 * The user actions that the host app may track or block (for example, for an account that has
 * not finished signing up).
 */
enum class ActionType {
    BLOCK_USER,
    FAVOURITE_STREAMER,
    REQUEST_GUEST,
    SEND_CHAT,
    SEND_GIFT
}
