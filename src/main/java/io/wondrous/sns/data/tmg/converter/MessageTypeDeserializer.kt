package io.wondrous.sns.data.tmg.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.wondrous.sns.data.realtime.MessageType
import java.lang.reflect.Type

/**
 * Reads a realtime message's "type" by its wire value; an unknown value gives [MessageType.UNKNOWN].
 */
class MessageTypeDeserializer : JsonDeserializer<MessageType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MessageType =
        MessageType.from(json?.takeIf { it.isJsonPrimitive }?.asString)
}
