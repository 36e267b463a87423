/*
 * Serializes a JsonPatch by writing its collected json object directly into the output, or null
 * for a null patch; reading always throws.
 */
package io.wondrous.sns.api.tmg.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.NotImplementedError

class JsonPatchTypeAdapter : TypeAdapter<JsonPatch>() {

    override fun write(writer: JsonWriter, value: JsonPatch?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.jsonValue(value.json.toString())
        }
    }

    override fun read(reader: JsonReader): JsonPatch {
        // Patch doesn't really know how to handle reading data into itself
        error(NotImplementedError())
    }
}
