/*
 * Converts a BuzzMessage.Wrapper to and from a JSON object whose one field, "buzz_message", holds
 * a BuzzMessage. The nested value is read and written by a BuzzMessage adapter obtained from
 * Moshi.
 */
package com.rensavik.feature.chat.data.buzz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuzzMessage_WrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuzzMessage.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buzz_message")
    private val buzzMessageAdapter: JsonAdapter<BuzzMessage> =
            moshi.adapter(BuzzMessage::class.java, emptySet(), "message")

    override fun toString(): String = buildString(41) {
          append("GeneratedJsonAdapter(").append("BuzzMessage.Wrapper").append(')')
        }

    override fun fromJson(reader: JsonReader): BuzzMessage.Wrapper {
        var message: BuzzMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName returns the field's index in options, so 0 means "buzz_message". Any other
          // key gives -1, and its name and value are skipped. A repeated key overwrites the
          // earlier message.
          when (reader.selectName(options)) {
            0 -> message = buzzMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                "buzz_message", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return BuzzMessage.Wrapper(
            message = message ?: throw Util.missingProperty("message", "buzz_message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BuzzMessage.Wrapper?) {
        if (value == null) {
          // Writing a null wrapper is rejected rather than emitting JSON null.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buzz_message")
        buzzMessageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
