/*
 * Adapts a Parse chat message to SnsChatMessage and keeps no state of its own, so every getter
 * reads the wrapped object again when it is called. Required fields use requireString or
 * requireParseObject. Optional ones use getSafeString and may return null. The nested chat and
 * participant pointers go through the shared ParseConverter on each access.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsChat
import io.wondrous.sns.api.parse.model.ParseSnsChatMessage
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant

import java.util.Date

internal class ParseConvertChatMessage(
        private val chatMessage: ParseSnsChatMessage,
        private val converter: ParseConverter
) : SnsChatMessage {


    override fun getChat(): SnsChat {
        // The "chat" pointer must hold a ParseSnsChat, or the cast throws ClassCastException. The
        // converter is called on every access, and this class keeps nothing.
        return converter.convert(chatMessage.requireParseObject("chat") as ParseSnsChat)
    }

    override fun getClassification(): String? = chatMessage.getSafeString("classification")
    /**
     * Comes from the Parse object's own creation timestamp, not from a stored column.
     */
    override fun getCreatedAt(): Date = chatMessage.createdAt
    override fun getDestinationUserId(): String? = chatMessage.getSafeString("destinationUserId")
    /**
     * Read from the "chatName" key, and required.
     */
    override fun getName(): String = chatMessage.requireString("chatName")

    override fun getParticipant(): SnsChatParticipant {
        return converter.convert(chatMessage.requireParseObject("participant") as ParseSnsChatParticipant)
    }

    override fun getSenderNetworkUserId(): String? = chatMessage.getSafeString("senderNetworkUserId")
    override fun getSourceGroupName(): String? = chatMessage.getSafeString("sourceGroupName")
    override fun getText(): String = chatMessage.requireString("text")
    override fun getType(): String? = chatMessage.getSafeString("type")
}
