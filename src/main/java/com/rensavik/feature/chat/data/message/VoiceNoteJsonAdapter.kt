/*
 * Reads and writes VoiceNote JSON objects with Moshi. It matches keys through an Options table and
 * hands values to a nullable string adapter and a long adapter. Both path fields may be absent or
 * null and then stay null. playback_duration must be present and non-null, or fromJson throws.
 * toJson writes all three keys in the same order.
 */
package com.rensavik.feature.chat.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceNoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VoiceNote>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("playback_url", "s3_path", "playback_duration")

    /**
     * A single nullable adapter serves both playback_url and s3_path, so a JSON null for either
     * becomes a Kotlin null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "downloadUrl")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "duration")

    override fun toString(): String = "GeneratedJsonAdapter(VoiceNote)"

    override fun fromJson(reader: JsonReader): VoiceNote {
        var downloadUrl: String? = null
        var uploadUrl: String? = null
        // duration starts as null rather than 0 so that a missing key can be told apart after the
        // loop.
        var duration: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped with their values rather than rejected.
                    reader.skipValue()
                }
                0 -> downloadUrl = nullableStringAdapter.fromJson(reader)
                1 -> uploadUrl = nullableStringAdapter.fromJson(reader)
                2 -> {
                    duration = longAdapter.fromJson(reader)
                    // An explicit null here reports unexpectedNull. A key that never appears falls
                    // through to the missingProperty check below.
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "playback_duration", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Also smart-casts duration to non-null Long for the constructor call.
        if (duration == null) {
            throw Util.missingProperty("duration", "playback_duration", reader)
        }

        return VoiceNote(
            downloadUrl = downloadUrl,
            uploadUrl = uploadUrl,
            duration = duration,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VoiceNote?,
    ) {
        // There is no null handling for the object itself; nullable fields must be wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("playback_url")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)

        writer.name("s3_path")
        nullableStringAdapter.toJson(writer, value_.uploadUrl)

        writer.name("playback_duration")
        longAdapter.toJson(writer, value_.duration)

        writer.endObject()
    }
}
