/*
 * Converts BuzzMessage.PubsubWrapper to and from JSON, reading only the data key and handing its
 * value to the Moshi adapter for Wrapper, which in turn holds the BuzzMessage. Any other key at
 * this level is skipped, and data must be present and non-null.
 */
package com.rensavik.feature.chat.data.buzz

import com.rensavik.feature.chat.data.buzz.BuzzMessage.PubsubWrapper
import com.rensavik.feature.chat.data.buzz.BuzzMessage.Wrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BuzzMessage_PubsubWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PubsubWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val wrapperAdapter: JsonAdapter<Wrapper> = moshi.adapter(
      Wrapper::class.java, emptySet(),
      "data"
      )

  override fun fromJson(reader: JsonReader): PubsubWrapper {
    var data_: Wrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under data throws unexpectedNull at once; a missing data key is caught only
        // after endObject.
        0 -> data_ = wrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PubsubWrapper(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes exactly one key and delegates the whole nested object to the Wrapper adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PubsubWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    wrapperAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BuzzMessage.PubsubWrapper)"
}
