/*
 * Chat message whose text is the warning; toString falls back to the default when it is null.
 */
package io.wondrous.sns.data.model.broadcast.chat

class ContentWarningChatMessage(private val warning: String?) : ChatMessage {
    override fun getMessage(): String? = warning

    override fun toString(): String = warning ?: super.toString()
}
