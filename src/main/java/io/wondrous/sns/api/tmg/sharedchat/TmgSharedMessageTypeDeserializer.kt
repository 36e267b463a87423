package io.wondrous.sns.api.tmg.sharedchat

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType
import java.lang.reflect.Type

/**
 * Reads a message type from its text; types this version does not know become UNSUPPORTED.
 */
class TmgSharedMessageTypeDeserializer : JsonDeserializer<TmgSharedMessageType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TmgSharedMessageType {
        val text = json?.takeIf { it.isJsonPrimitive }?.asString
        return TmgSharedMessageType.from(text)
    }
}
