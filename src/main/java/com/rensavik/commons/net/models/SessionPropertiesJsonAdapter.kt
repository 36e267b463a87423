/*
 * Reads and writes SessionProperties as a JSON object with three required string keys: id, secret
 * and provider. fromJson collects each value into a local variable and builds the object only
 * after endObject, so all three keys must be present and non-null. toJson writes the same three
 * keys in a fixed order.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SessionPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<SessionProperties>() {
  /**
   * The order here sets the indices that selectName returns below: 0 is id, 1 is secret and 2 is
   * provider.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "secret", "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): SessionProperties {
    reader.beginObject()
    var id: String? = null
    var secret: String? = null
    var provider: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while a repeated key just replaces the earlier
          // value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret",
              reader)
        }
        2 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here; for example, {"id":"a","secret":"b"} throws for
    // provider.
    return SessionProperties(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.secret)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the finished string's length: 21 for the prefix, 17 for the name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SessionProperties").append(')') }
}
