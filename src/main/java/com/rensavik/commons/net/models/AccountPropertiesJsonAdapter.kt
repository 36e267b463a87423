/*
 * Converts AccountProperties to and from a JSON object whose three string fields are all required.
 * fromJson fills locals by key and skips unknown keys. It rejects an explicit null at once and a
 * missing key only after the object closes, each with a JsonDataException naming both the property
 * and its JSON name. toJson writes email, password and password_confirmation in that order.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountProperties>() {

  /**
   * Position in this list is the index selectName returns, so keep it aligned with the 0, 1 and 2
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "password_confirmation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): AccountProperties {
    reader.beginObject()
    var email: String? = null
    var password: String? = null
    var confirmation: String? = null
    // If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> confirmation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "confirmation", "password_confirmation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so when both email and password are absent the
    // error names email.
    return AccountProperties(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader), 
        confirmation = confirmation ?: throw Util.missingProperty("confirmation",
            "password_confirmation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("password_confirmation")
    stringAdapter.toJson(writer, value_.confirmation)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("AccountProperties").append(')')
  }
}
