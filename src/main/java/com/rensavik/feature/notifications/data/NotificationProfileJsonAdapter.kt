/*
 * Converts NotificationProfile to and from a JSON object keyed display_name, id and thumbnail_url.
 * fromJson accepts the keys in any order, ignores unknown keys, and fails unless all three keys
 * are present with non-null values. toJson writes the three keys in a fixed order and refuses a
 * null profile. Both directions use the string and long adapters taken from the Moshi instance at
 * construction.
 */
package com.rensavik.feature.notifications.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationProfileJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationProfile>() {
    /**
     * selectName returns the position in this list, so 0, 1 and 2 in fromJson depend on this exact
     * order.
     */
    private val options = JsonReader.Options.of("display_name", "id", "thumbnail_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): NotificationProfile? {
        var name: String? = null
        var id: Long? = null
        var thumbnail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws, naming both the property and its key; if a key repeats, the
                // later value wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "display_name", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail_url", reader)
                -1 -> {
                    // On -1 the name is still unread, so skipName must run before skipValue; for
                    // example {"extra":1} is passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here; for example {"display_name":"a","id":1} throws for
        // thumbnail_url.
        return NotificationProfile(
            name = name ?: throw Util.missingProperty("name", "display_name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationProfile?) {
        if (value == null) {
            // Nullable profiles must go through nullSafe() on this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationProfile)"
}
