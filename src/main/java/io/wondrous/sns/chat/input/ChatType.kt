/*
 * Chat access states; DISABLED makes the chat input combiners drop outgoing messages.
 */
package io.wondrous.sns.chat.input

enum class ChatType {
    SUBSCRIBERS_ONLY,
    DISABLED,
    DEFAULT
}
