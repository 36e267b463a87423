/*
 * Stream-description chat message with a full name and optional avatar; its string form is just
 * the text.
 */
package io.wondrous.sns.data.model.broadcast.chat

data class StreamDescriptionChatMessage(
    private val message: String,
    val fullName: String,
    val avatar: String?
) : ChatMessage {

    override fun getMessage(): String = message

    override fun toString(): String = message
}
