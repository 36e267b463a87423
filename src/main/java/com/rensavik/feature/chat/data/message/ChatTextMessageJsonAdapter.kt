/*
 * Converts ChatTextMessage objects to and from JSON objects whose snake_case keys map onto the
 * message's properties. fromJson reads the object once and matches each key to a branch by its
 * index in options. It reads each value with one of four shared per-type adapters and records in
 * an int bitmask which of the first ten properties were seen. If all ten were seen, the public
 * constructor is called directly; otherwise a defaults constructor, found by reflection and cached
 * in constructorRef, receives the mask. toJson writes every property back under the same eleven
 * keys.
 */
package com.rensavik.feature.chat.data.message

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

@StabilityInferred(parameters = 0)
class ChatTextMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTextMessage>() {
    /**
     * selectName returns a name's position in this list, so each position must match its branch in
     * fromJson; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "real_id", "client_ref", "created_at", "sender", "recipient",
            "state", "type", "is_deletable", "buzz", "data"
        )

    /**
     * This adapter serves id, sender and recipient; stringAdapter serves real_id, client_ref,
     * state, type and data; booleanAdapter serves is_deletable and buzz.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "realId")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDeletable")

    @Volatile
    private var constructorRef: Constructor<ChatTextMessage>? = null

    override fun fromJson(reader: JsonReader): ChatTextMessage {
        var id = 0L
        var realId: String? = null
        var clientRef: String? = null
        var createdAt: Date? = null
        var senderId = 0L
        var recipientId = 0L
        var state: String? = null
        var type: String? = null
        var isDeletable = false
        var isBuzz = false
        var data: String? = null
        // Starts with all bits set, and branches 0 to 9 each clear bit i, so a bit still set marks
        // an absent property; data has no bit because it has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws rather than using a default; a repeated key
                    // overwrites the earlier value and clears the same bit again.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    realId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realId", "real_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    clientRef = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientRef", "client_ref", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    createdAt = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    senderId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("senderId", "sender", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    recipientId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipientId", "recipient", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    state = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    isDeletable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDeletable", "is_deletable", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    isBuzz = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBuzz", "buzz", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    // A null value throws here, while a missing key is caught after the loop on
                    // both paths.
                    data = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is the starting mask with its low ten bits cleared, meaning every defaulted
        // key was present. Example: a payload lacking only buzz leaves bit 9 set, giving
        // 0xFFFFFE00, and falls through to the defaults constructor.
        if (mask == 0xFFFFFC00.toInt()) {
            // Each !! holds because a cleared bit means its variable was given a non-null value.
            return ChatTextMessage(
                id,
                realId!!,
                clientRef!!,
                createdAt!!,
                senderId,
                recipientId,
                state!!,
                type!!,
                isDeletable,
                isBuzz,
                data ?: throw Util.missingProperty("data_", "data", reader)
            )
        }

        // Some defaulted properties were absent; use the synthetic defaults constructor
        val localConstructor = constructorRef
            ?: ChatTextMessage::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Date::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // data has no default, so its absence is fatal on this path too.
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        // Kotlin's defaults constructor takes the mask after the eleven values and uses the
        // declared default for every parameter whose bit is set, ignoring the placeholder left in
        // unread variables; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            realId,
            clientRef,
            createdAt,
            senderId,
            recipientId,
            state,
            type,
            isDeletable,
            isBuzz,
            data,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatTextMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eleven keys are written, defaults included, under the names fromJson reads, so
        // reading this output back takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("real_id")
        stringAdapter.toJson(writer, value.realId)
        writer.name("client_ref")
        stringAdapter.toJson(writer, value.clientRef)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("sender")
        longAdapter.toJson(writer, value.senderId)
        writer.name("recipient")
        longAdapter.toJson(writer, value.recipientId)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("is_deletable")
        booleanAdapter.toJson(writer, value.isDeletable)
        writer.name("buzz")
        booleanAdapter.toJson(writer, value.isBuzz)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatTextMessage)"
    }
}
