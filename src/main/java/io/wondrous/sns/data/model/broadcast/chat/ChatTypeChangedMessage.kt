/*
 * Chat message whose text and string form are both the given message.
 */
package io.wondrous.sns.data.model.broadcast.chat

data class ChatTypeChangedMessage(private val message: String) : ChatMessage {

    override fun getMessage(): String = message

    override fun toString(): String = message
}
