package io.wondrous.sns.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A type adapter to indicate that we only support writing JSON.
 */
class JsonPatchTypeAdapter : TypeAdapter<JsonPatch>() {

    /**
     * Reading always throws, so this adapter can only serialize.
     */
    override fun read(reader: JsonReader): JsonPatch {
        error(NotImplementedError())
    }

    override fun write(writer: JsonWriter, value: JsonPatch?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Writes the object's current JSON as-is, without going through reflection.
        writer.jsonValue(value.json.toString())
    }
}
