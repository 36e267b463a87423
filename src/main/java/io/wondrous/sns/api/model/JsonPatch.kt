/*
 * Builds a JSON object for writing only, through Kotlin property delegates. Each delegate starts
 * at null and, after every assignment, writes the new value under its key in the shared json
 * object. A key therefore appears only once its property has been set, and setting null stores an
 * explicit JSON null. JsonPatchTypeAdapter writes that object as raw JSON and fails on reading.
 */
package io.wondrous.sns.api.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A JSON data class that can only create JSON and can not parse it.
 */
abstract class JsonPatch(val json: JsonObject = JsonObject()) {

    fun <T : Number> numberField(field: String): ReadWriteProperty<Any?, T?> = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            json.addProperty(field, newValue)
        }
    }

    fun <T : String> stringField(field: String): ReadWriteProperty<Any?, T?> = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            json.addProperty(field, newValue)
        }
    }

    fun <T : List<String>> stringArrayField(field: String): ReadWriteProperty<Any?, T?> = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            // Copies the list into a new JsonArray, in list order, at assignment time; later edits
            // to the list are not written.
            json.add(field, newValue?.let { JsonArray().apply { it.forEach(::add) } })
        }
    }

    fun <T : Boolean> booleanField(field: String): ReadWriteProperty<Any?, T?> = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            json.addProperty(field, newValue)
        }
    }

    /**
     * map also receives null, and a null result is stored as JSON null.
     */
    fun <T> elementField(field: String, map: (T?) -> JsonElement?): ReadWriteProperty<Any?, T?> = object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            json.add(field, map(newValue))
        }
    }

    companion object {
        @JvmStatic
        fun createTypeAdapter(): JsonPatchTypeAdapter = JsonPatchTypeAdapter()
    }
}
