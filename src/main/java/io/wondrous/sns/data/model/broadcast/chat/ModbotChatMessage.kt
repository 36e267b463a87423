/*
 * Chat message exposing the given text; null text makes toString use the default.
 */
package io.wondrous.sns.data.model.broadcast.chat

class ModbotChatMessage(private val text: String?) : ChatMessage {
    override fun getMessage(): String? = text

    override fun toString(): String = text ?: super.toString()

}
