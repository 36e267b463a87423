/*
 * Deserializes a conversation's last message from a Gson object. It reads "type" and "created_at"
 * first, then uses the type to choose the target type for the "data" payload.
 */
package com.rensavik.android.utils.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.ConversationLastMessage
import com.rensavik.android.models.net.conversation.StickerMessage
import com.rensavik.android.models.net.conversation.WebViewMessage

import java.lang.reflect.Type

import org.threeten.bp.ZonedDateTime

class ConversationLastMessageTypeAdapter : JsonDeserializer<ConversationLastMessage> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConversationLastMessage {
        val jsonObject = json.asJsonObject
        val type: String = context.deserialize(jsonObject.get("type"), String::class.java)
        // Going through context lets whatever ZonedDateTime deserializer is registered with Gson
        // parse the timestamp.
        val createdAt: ZonedDateTime = context.deserialize(jsonObject.get("created_at"), ZonedDateTime::class.java)

        // For example, "sticker" parses data with StickerMessage.dataType. An unknown type such as
        // "image" keeps type and createdAt but gives null data.
        val data = when (type) {
            "chat"     -> context.deserialize<Any>(jsonObject.get("data"), ChatMessage.dataType)
            "sticker"  -> context.deserialize<Any>(jsonObject.get("data"), StickerMessage.dataType)
            "web_view" -> context.deserialize<Any>(jsonObject.get("data"), WebViewMessage.dataType)
            else       -> null
        }

        return ConversationLastMessage(type, createdAt, data)
    }
}
