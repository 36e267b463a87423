/*
 * Reads and writes ApiTimestampError through an adapter typed for ApiError, so it can be used
 * where the base error type is expected. fromJson fills message, header, t and type by key index
 * and constructs ApiTimestampError. It then applies type only if that key was present. toJson
 * accepts only null or an ApiTimestampError.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ApiTimestampError]
 */
public class ApiTimestampErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError?>() {
    public override fun fromJson(reader: JsonReader): ApiError {
        reader.beginObject()
        var message: String? = null
        var header: String? = null
        var t: Long? = null
        var type: String? = null
        var typeSet: Boolean = false
        while (reader.hasNext()) {
            // Indices follow options: 0 message, 1 header, 2 t, 3 type; reordering options without
            // changing these branches puts values into the wrong fields.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> header = nullableStringAdapter.fromJson(reader)
                2 -> t = nullableLongAdapter.fromJson(reader)
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Keys not in options (-1) are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ApiTimestampError(
            message = message,
            header = header,
            t = t
        )
        // type is not in the data class constructor, so it is set on the built object; an absent
        // key leaves its initial null.
        return result.apply {
            if (typeSet) {
                this.type = type
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: ApiError?) {
        // The cast throws ClassCastException for an ApiError of another class; a null passes the
        // cast and then reaches the NullPointerException.
        val valueCasted = (value as ApiTimestampError?) ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, valueCasted.message)
        writer.name("header")
        nullableStringAdapter.toJson(writer, valueCasted.header)
        writer.name("t")
        nullableLongAdapter.toJson(writer, valueCasted.t)
        writer.name("type")
        nullableStringAdapter.toJson(writer, valueCasted.type)
        writer.endObject()
    }
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("ApiTimestampError").append(')')
    }
    private val options: JsonReader.Options =
            JsonReader.Options.of("message", "header", "t", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                String::class.java, emptySet(), "message"
            )

    /**
     * javaObjectType requests the boxed java.lang.Long adapter, matching the Long? field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(
                Long::class.javaObjectType, emptySet(), "t"
            )
}
