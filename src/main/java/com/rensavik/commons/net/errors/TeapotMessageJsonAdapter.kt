/*
 * Reads and writes TeapotMessage as a JSON object with the keys message, header and type, all
 * handled as nullable strings by one shared String adapter. fromJson collects each key into a
 * local and builds the message from message and header. It then assigns type afterwards, and only
 * when that key appeared. toJson writes the three names in a fixed order.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TeapotMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TeapotMessage>() {

  /**
   * Position in this list is the index selectName returns, so the when branches 0, 1 and 2 depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "header", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): TeapotMessage {
    reader.beginObject()
    var _message: String? = null
    var _header: String? = null
    var _type: String? = null
    // Presence is tracked apart from the value, so an explicit "type": null still overwrites type,
    // while an absent key leaves type as the constructor set it.
    var _call_hasType = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _message = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          _header = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          _type = nullableStringAdapter.fromJson(reader)
          _call_hasType = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeapotMessage(_message, _header).apply {
      if (_call_hasType) {
        this.type = _type
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeapotMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("TeapotMessage").append(')')
  }
}
