/*
 * Reads and writes NotificationMessage as a JSON object with Moshi, mapping each wire key to its
 * constructor parameter through shared string, long and int adapters. fromJson walks the object
 * once, matching keys by their position in options and collecting values into locals, then builds
 * the message from whatever was seen. toJson writes the same twelve keys in a fixed order.
 */
package com.rensavik.feature.notifications.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMessage>() {
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(NotificationMessage)") }
    /**
     * The order here must match the branch numbers in fromJson: selectName returns a key's index,
     * so "member" yields 7 and "unread_from_sender" yields 11.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message_id", "type", "hook", "message_title", "message_body", "message", "image", "member", "profile_id", "profile_display_name", "profile_thumbnail_url", "unread_from_sender")

    /**
     * Nullable adapters, so a JSON null is accepted and stored as null instead of failing the
     * parse.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "member")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unread")

    override fun fromJson(reader: JsonReader): NotificationMessage {
        // Every local starts null, so a key missing from the input leaves that property null.
        var id: String? = null
        var type: String? = null
        var action: String? = null
        var title: String? = null
        var body: String? = null
        var message: String? = null
        var preview: String? = null
        var member: Long? = null
        var profileId: Long? = null
        var profileName: String? = null
        var profileThumbnail: String? = null
        var unread: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> action = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> body = nullableStringAdapter.fromJson(reader)
                5 -> message = nullableStringAdapter.fromJson(reader)
                6 -> preview = nullableStringAdapter.fromJson(reader)
                7 -> member = nullableLongAdapter.fromJson(reader)
                8 -> profileId = nullableLongAdapter.fromJson(reader)
                9 -> profileName = nullableStringAdapter.fromJson(reader)
                10 -> profileThumbnail = nullableStringAdapter.fromJson(reader)
                11 -> unread = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream, so skipValue is needed
                    // before the loop can read the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // profileEnabled and previewEnabled are not passed, so every parsed message carries their
        // default of false.
        return NotificationMessage(
            id = id,
            type = type,
            action = action,
            title = title,
            body = body,
            message = message,
            preview = preview,
            member = member,
            profileId = profileId,
            profileName = profileName,
            profileThumbnail = profileThumbnail,
            unread = unread,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMessage?) {
        // A null message is rejected with an exception instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still handed to the nullable adapters, which emit a JSON null;
        // whether the key stays in the output then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("message_id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("hook")
        nullableStringAdapter.toJson(writer, value_.action)

        writer.name("message_title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("message_body")
        nullableStringAdapter.toJson(writer, value_.body)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.preview)

        writer.name("member")
        nullableLongAdapter.toJson(writer, value_.member)

        writer.name("profile_id")
        nullableLongAdapter.toJson(writer, value_.profileId)

        writer.name("profile_display_name")
        nullableStringAdapter.toJson(writer, value_.profileName)

        writer.name("profile_thumbnail_url")
        nullableStringAdapter.toJson(writer, value_.profileThumbnail)

        writer.name("unread_from_sender")
        nullableIntAdapter.toJson(writer, value_.unread)

        writer.endObject()
    }
}
