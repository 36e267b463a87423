/*
 * Converts a ContentVariable to and from a JSON object with string fields "type" and "value".
 * fromJson accepts the fields in any order, skips unknown names, and throws if either field is
 * null or missing. toJson writes both fields and rejects a null value.
 */
package com.rensavik.commons.feature.content_variables

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentVariableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentVariable>() {
  /**
   * Index order matters: selectName returns 0 for "type" and 1 for "value", matching the branches
   * in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = "GeneratedJsonAdapter(ContentVariable)"

  override fun fromJson(reader: JsonReader): ContentVariable {
    var type: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // If a key appears twice, the later value overwrites the earlier one.
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object has been read.
    return ContentVariable(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentVariable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
