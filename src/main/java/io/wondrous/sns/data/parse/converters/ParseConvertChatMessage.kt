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


    /**
     * Converts the chat again on every call, so repeated calls may return different instances.
     */
    override fun getChat(): SnsChat {
        return converter.convert(chatMessage.requireParseObject("chat") as ParseSnsChat)
    }

    override val classification: String
        get() = chatMessage.getSafeString("classification")
    override val createdAt: Date
        get() = chatMessage.createdAt
    override val destinationUserId: String
        get() = chatMessage.getSafeString("destinationUserId")
    /**
     * Reads the "chatName" key. Only name and text use requireString; the other strings go through
     * getSafeString.
     */
    override val name: String
        get() = chatMessage.requireString("chatName")

    override fun getParticipant(): SnsChatParticipant {
        return converter.convert(chatMessage.requireParseObject("participant") as ParseSnsChatParticipant)
    }

    override val senderNetworkUserId: String
        get() = chatMessage.getSafeString("senderNetworkUserId")
    override val sourceGroupName: String
        get() = chatMessage.getSafeString("sourceGroupName")
    override val text: String
        get() = chatMessage.requireString("text")
    override val type: String
        get() = chatMessage.getSafeString("type")
}
