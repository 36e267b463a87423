package io.wondrous.sns.chat.input

/**
 * Who may write in a broadcast's chat: everyone, or only the streamer's subscribers.
 */
enum class SnsChatType {
    DEFAULT,
    SUBS
}
