/*
 * Converts ZonedDateTime to and from ISO zoned date-time strings for Moshi, writing JSON null for
 * a null value.
 */
package com.rensavik.commons.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.jdk8.Jdk8Methods

internal class ZonedDateTimeJsonAdapter : JsonAdapter<ZonedDateTime>() {
    private val formatter: DateTimeFormatter
    @FromJson
    override fun fromJson(reader: JsonReader): ZonedDateTime? {
        // nextString throws if the token is not a string, and parse throws on text outside the ISO
        // zoned format.
        return ZonedDateTime.parse(reader.nextString(), formatter)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(Jdk8Methods.requireNonNull(formatter, "formatter").format(value))
        }
    }

    init {
        // The init block runs during construction, so formatter is set before either conversion
        // can be called.
        formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    }
}
