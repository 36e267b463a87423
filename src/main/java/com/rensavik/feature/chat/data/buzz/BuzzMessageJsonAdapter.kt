/*
 * Converts BuzzMessage to and from JSON with Moshi's streaming reader and writer, delegating each
 * field to an adapter fetched from the Moshi instance at construction. fromJson walks the object
 * key by key, matches names against a prebuilt Options table, stores values in local nullable
 * variables, and checks required fields only after the object is closed. toJson writes all six
 * keys in a fixed order through the same delegate adapters.
 */
package com.rensavik.feature.chat.data.buzz

import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.chat.data.message.ChatMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class BuzzMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuzzMessage>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "message",
        "notification_read_at", "message_read_at", "created_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val basicDisplayMemberAdapter: JsonAdapter<BasicDisplayMember> =
        moshi.adapter(BasicDisplayMember::class.java, emptySet(), "sender")

    private val chatMessageAdapter: JsonAdapter<ChatMessage> =
        moshi.adapter(ChatMessage::class.java, emptySet(), "message")

    /**
     * Shared by both read timestamps; unlike the other delegates, its null results are accepted.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "notificationReadAt")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(BuzzMessage)"

    /**
     * Locals start as null so that a key which never appears can be detected after the loop; a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BuzzMessage {
        var id: Long? = null
        var sender: BasicDisplayMember? = null
        var message: ChatMessage? = null
        var notificationReadAt: Date? = null
        var messageReadAt: Date? = null
        var createdAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, while a key that
                // is absent fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                1 -> sender = basicDisplayMemberAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sender", "sender", reader)
                2 -> message = chatMessageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("message", "message", reader)
                3 -> notificationReadAt = nullableDateAdapter.fromJson(reader)
                4 -> messageReadAt = nullableDateAdapter.fromJson(reader)
                5 -> createdAt = dateAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("createdAt", "created_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are consumed, name and value, so extra server fields are
                    // ignored instead of breaking the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":5,"sender":{...},"message":{...}} with no created_at reaches this
        // point and throws missingProperty for createdAt; the read times fall back to null.
        return BuzzMessage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            notificationReadAt = notificationReadAt,
            messageReadAt = messageReadAt,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuzzMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("sender")
        basicDisplayMemberAdapter.toJson(writer, value_.sender)
        writer.name("message")
        chatMessageAdapter.toJson(writer, value_.message)
        writer.name("notification_read_at")
        nullableDateAdapter.toJson(writer, value_.notificationReadAt)
        writer.name("message_read_at")
        nullableDateAdapter.toJson(writer, value_.messageReadAt)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
