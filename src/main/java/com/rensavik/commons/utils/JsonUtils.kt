/*
 * Holds a Gson adapter that writes Long values as unsigned 64-bit decimal numbers and reads them
 * back, so negative longs stand for values above Long.MAX_VALUE.
 */
package com.rensavik.commons.utils

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.rensavik.commons.support.LongCompat
import java.io.IOException

object JsonUtils {
    /**
     * TypeAdapter to serialize/deserialize 64-bit unsigned longs in the JSON returned/body.
     */
    class UnsignedLongTypeAdapter : TypeAdapter<Long>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Long?) {
            if (value == null) {
                out.nullValue()
            } else {
                val unsigned: String
                if (value >= 0) {
                    unsigned = value.toString(10)
                } else {
                    // Unsigned division by 10, then the last digit
                    val longValue = (value ushr 1) / 5
                    // Example: -1 gives ushr 1 = 9223372036854775807, divided by 5 =
                    // 1844674407370955161; -1 minus ten times that wraps to 5, so the text is
                    // 18446744073709551615.
                    unsigned = longValue.toString() + (value - 10 * longValue)
                }
                // jsonValue writes the digits raw, so the value appears unquoted in the JSON.
                out.jsonValue(unsigned)
            }
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): Long? {
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                // nextString also accepts a number token, so quoted and unquoted values both
                // parse; a parse failure becomes a JsonSyntaxException.
                val str = reader.nextString()
                try {
                    LongCompat.parseUnsignedLong(str)
                } catch (e: NumberFormatException) {
                    throw JsonSyntaxException(e)
                }
            }
        }
    }
}
