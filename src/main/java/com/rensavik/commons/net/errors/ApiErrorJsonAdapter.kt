/*
 * Converts JSON objects to and from plain ApiError instances with Moshi's streaming reader and
 * writer. fromJson matches each key against options and decodes known values with one shared
 * nullable String adapter. It then builds the ApiError and sets type afterwards, because type is
 * not a constructor parameter.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ApiError]; [ApiError.type] is only set when the JSON contains it.
 */
public class ApiErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError?>() {
    public override fun fromJson(reader: JsonReader): ApiError {
        reader.beginObject()
        var message: String? = null
        var header: String? = null
        var type: String? = null
        // Records whether a "type" key appeared, so an explicit JSON null is told apart from an
        // absent key.
        var typeSet: Boolean = false
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so these branch numbers depend on the
            // order "message", "header", "type"; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> message=nullableStringAdapter.fromJson(reader)
                1 -> header=nullableStringAdapter.fromJson(reader)
                2 -> {
                    type=nullableStringAdapter.fromJson(reader)
                    typeSet=true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ApiError(
            message = message,
            header = header
        )
        return result.apply {
            if (typeSet) {
                this.type = type
            }
        }
    }
    public override fun toJson(writer: JsonWriter, value_: ApiError?) {
        // Null is rejected here; wrapping the adapter with nullSafe() deals with null before this
        // method runs.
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
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("ApiError").append(')')
    }
    private val options: JsonReader.Options =
            JsonReader.Options.of("message", "header", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")
}
