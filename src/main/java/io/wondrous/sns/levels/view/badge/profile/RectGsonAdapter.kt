/*
 * Gson deserializer that turns a JSON object with left, top, right and bottom fields into a Rect.
 * It tolerates bad input: JSON null or any non-object yields null, and each missing or non-numeric
 * side becomes 0, so {"left": 4, "top": "x"} gives Rect(4, 0, 0, 0).
 */
package io.wondrous.sns.levels.view.badge.profile

import android.graphics.Rect

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class RectGsonAdapter : JsonDeserializer<Rect?> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Rect? =
        when (json) {
            is JsonNull -> null
            is JsonObject -> {
                val jsonRect = json.asJsonObject

                Rect(
                    intOrZero(jsonRect["left"]),
                    intOrZero(jsonRect["top"]),
                    intOrZero(jsonRect["right"]),
                    intOrZero(jsonRect["bottom"])
                )
            }
            else -> null
        }

    companion object {
        /**
         * Lets Java callers reach it as a static method on RectGsonAdapter.
         */
        @JvmStatic
        fun intOrZero(json: JsonElement?): Int =
            when {
                (json == null) -> 0
                (json !is JsonPrimitive) -> 0
                // Only numeric primitives reach asInt, so strings and booleans never make it
                // throw.
                !json.asJsonPrimitive.isNumber -> 0
                else -> json.asInt
            }
    }
}
