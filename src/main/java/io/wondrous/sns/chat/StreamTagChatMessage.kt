/*
 * Chat message that carries only a list of Tag objects; getMessage always returns null text.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import sns.tags.data.model.Tag

class StreamTagChatMessage(val tags: List<Tag>) : ChatMessage {

    override fun getMessage(): String? = null
}
