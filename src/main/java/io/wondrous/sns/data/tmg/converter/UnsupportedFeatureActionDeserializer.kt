package io.wondrous.sns.data.tmg.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import java.lang.reflect.Type

/**
 * Reads an "incompatibleAction" value by its wire name; an unknown or missing one gives IGNORE.
 */
class UnsupportedFeatureActionDeserializer : JsonDeserializer<UnsupportedFeatureAction> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UnsupportedFeatureAction =
        UnsupportedFeatureAction.from(json?.takeIf { it.isJsonPrimitive }?.asString)
}
