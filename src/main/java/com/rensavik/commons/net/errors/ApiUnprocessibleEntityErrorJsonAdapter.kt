/*
 * Reads and writes ApiUnprocessibleEntityError while typed as an ApiError adapter. Keys are
 * matched by index against options. message, header and type share one nullable String adapter,
 * while usernameErrors is passed to whatever adapter Moshi provides for
 * ChangeUsernameResponseWrapper. The object is built from its constructor fields first, and type
 * is copied on afterwards only if its key appeared.
 */
package com.rensavik.commons.net.errors

import com.rensavik.commons.net.models.ChangeUsernameResponseWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ApiUnprocessibleEntityError]
 */
public class ApiUnprocessibleEntityErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError?>() {
    public override fun fromJson(reader: JsonReader): ApiError {
        reader.beginObject()
        var message: String? = null
        var header: String? = null
        var usernameErrors: ChangeUsernameResponseWrapper? = null
        var type: String? = null
        // typeSet stays false unless a "type" key is read, even when that key's value is null.
        var typeSet: Boolean = false
        while (reader.hasNext()) {
            // Branch numbers mirror the options order: 0 message, 1 header, 2 usernameErrors, 3
            // type.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> header = nullableStringAdapter.fromJson(reader)
                2 -> usernameErrors = nullableChangeUsernameResponseWrapperAdapter.fromJson(reader)
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ApiUnprocessibleEntityError(
            message = message,
            header = header,
            usernameErrors = usernameErrors
        )
        return result.apply {
            if (typeSet) {
                this.type = type
            }
        }
    }
    public override fun toJson(writer: JsonWriter, value: ApiError?) {
        // Only null or an ApiUnprocessibleEntityError is accepted; another ApiError subtype fails
        // the cast, and null falls through to the NullPointerException.
        val valueCasted = (value as ApiUnprocessibleEntityError?) ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, valueCasted.message)
        writer.name("header")
        nullableStringAdapter.toJson(writer, valueCasted.header)
        writer.name("usernameErrors")
        nullableChangeUsernameResponseWrapperAdapter.toJson(writer, valueCasted.usernameErrors)
        writer.name("type")
        nullableStringAdapter.toJson(writer, valueCasted.type)
        writer.endObject()
    }
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("ApiUnprocessibleEntityError").append(')')
    }
    private val options: JsonReader.Options =
            JsonReader.Options.of("message", "header", "usernameErrors", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * Looked up once when this adapter is constructed, not on each call.
     */
    private val nullableChangeUsernameResponseWrapperAdapter:
            JsonAdapter<ChangeUsernameResponseWrapper?> =
            moshi.adapter(ChangeUsernameResponseWrapper::class.java, emptySet(),
                    "usernameErrors")
}
