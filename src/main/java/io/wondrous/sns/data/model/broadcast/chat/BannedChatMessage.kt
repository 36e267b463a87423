/*
 * Chat message whose text may be null.
 */
package io.wondrous.sns.data.model.broadcast.chat

data class BannedChatMessage(private val message: String?) : ChatMessage {

    override fun getMessage(): String? = message

    /**
     * When message is null, falls back to the inherited toString.
     */
    override fun toString(): String = message ?: super.toString()
}
