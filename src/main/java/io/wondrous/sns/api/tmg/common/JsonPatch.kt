/*
 * Builds partial-update bodies: subclasses declare properties through these field factories, and
 * each assignment records the value under a fixed key in the shared json object. Properties that
 * were never assigned are left out of the object, while a property set to null is written as JSON
 * null. JsonPatchTypeAdapter then emits the object unchanged.
 */
package io.wondrous.sns.api.tmg.common

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * Base class for partial updates: every delegated field writes its new value into [json],
 * which is serialized as-is by [JsonPatchTypeAdapter].
 */
abstract class JsonPatch(val json: JsonObject = JsonObject()) {

    companion object {

        @JvmStatic
        fun createTypeAdapter(): JsonPatchTypeAdapter {
            return JsonPatchTypeAdapter()
        }
    }

    fun <T : String?> stringField(field: String): ReadWriteProperty<Any?, T?> {
        // The initial null is never recorded; only an assignment fires the callback, including one
        // that repeats the current value.
        return Delegates.observable(null) { _, _, newValue ->
            json.addProperty(field, newValue)
        }
    }

    fun <T : List<String?>?> stringArrayField(field: String): ReadWriteProperty<Any?, T?> {
        return Delegates.observable(null) { _, _, newValue ->
            json.add(field, newValue?.let {
                JsonArray().apply {
                    it.forEach { str ->
                        add(str?.let(::JsonPrimitive) ?: JsonNull.INSTANCE)
                    }
                }
            })
        }
    }

    fun <T : Number?> numberField(field: String): ReadWriteProperty<Any?, T?> {
        return Delegates.observable(null) { _, _, newValue ->
            json.addProperty(field, newValue)
        }
    }

    fun <T : Boolean?> booleanField(field: String): ReadWriteProperty<Any?, T?> {
        return Delegates.observable(null) { _, _, newValue ->
            json.add(field, newValue?.let(::JsonPrimitive) ?: JsonNull.INSTANCE)
        }
    }

    /**
     * The caller's map chooses the encoding and also receives null, so it must handle that case
     * itself.
     */
    fun <T : Any> elementField(field: String, map: (T?) -> JsonElement): ReadWriteProperty<Any?, T?> {
        return Delegates.observable(null) { _, _, newValue ->
            json.add(field, map(newValue))
        }
    }
}
