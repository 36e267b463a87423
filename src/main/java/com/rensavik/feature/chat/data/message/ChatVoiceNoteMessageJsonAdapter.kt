/*
 * Converts ChatVoiceNoteMessage to and from a JSON object with Moshi, mapping snake_case keys onto
 * its properties. fromJson matches keys through one Options table and hands each value to a
 * per-type adapter fetched once from the Moshi instance. It also clears one bit in a mask for each
 * of the ten defaulted properties it finds. When all ten were read, it calls the constructor
 * directly. Otherwise it looks up the synthetic default-argument constructor by reflection, caches
 * it, and passes the mask so the class supplies its own defaults. toJson writes all eleven keys in
 * a fixed order.
 */
package com.rensavik.feature.chat.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ChatVoiceNoteMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatVoiceNoteMessage>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so the order here
     * must match the branch numbers in fromJson. Reordering it would send values into the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "real_id",
            "client_ref",
            "created_at",
            "sender",
            "recipient",
            "state",
            "type",
            "is_deletable",
            "buzz",
            "data",
        )

    /**
     * One adapter per value type is shared across properties: longAdapter reads id, sender and
     * recipient, and stringAdapter reads real_id, client_ref, state and type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "realId")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDeletable")
    private val voiceNoteAdapter: JsonAdapter<VoiceNote> =
        moshi.adapter(VoiceNote::class.java, emptySet(), "data")

    /**
     * Holds the reflectively found constructor so the lookup runs at most once per adapter in the
     * common case. Volatile makes the cached value visible to other threads; two racing threads
     * may both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChatVoiceNoteMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChatVoiceNoteMessage)"

    override fun fromJson(reader: JsonReader): ChatVoiceNoteMessage {
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask1 = -1

        reader.beginObject()

        // These starting values are placeholders. When a key is absent, its mask bit stays set and
        // the synthetic constructor ignores the passed value in favour of the property's default.
        var id: Long? = 0L
        var realId: String? = null
        var clientRef: String? = null
        var createdAt: Date? = null
        var senderId: Long? = 0L
        var recipientId: Long? = 0L
        var state: String? = null
        var type: String? = null
        var isDeletable: Boolean? = false
        var isBuzz: Boolean? = false
        var data: VoiceNote? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws, naming both the Kotlin
                    // property and the JSON key. An absent key only leaves the mask bit set.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // id owns bit 0: 1.inv() is -2, so mask1 goes from -1 to -2. Each later branch
                    // clears the next power of two, up to 512 for buzz.
                    mask1 = mask1 and 1.inv()
                }

                1 -> {
                    realId = stringAdapter.fromJson(reader)
                    if (realId == null) {
                        throw Util.unexpectedNull("realId", "real_id", reader)
                    }
                    mask1 = mask1 and 2.inv()
                }

                2 -> {
                    clientRef = stringAdapter.fromJson(reader)
                    if (clientRef == null) {
                        throw Util.unexpectedNull("clientRef", "client_ref", reader)
                    }
                    mask1 = mask1 and 4.inv()
                }

                3 -> {
                    createdAt = dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                    mask1 = mask1 and 8.inv()
                }

                4 -> {
                    senderId = longAdapter.fromJson(reader)
                    if (senderId == null) {
                        throw Util.unexpectedNull("senderId", "sender", reader)
                    }
                    mask1 = mask1 and 16.inv()
                }

                5 -> {
                    recipientId = longAdapter.fromJson(reader)
                    if (recipientId == null) {
                        throw Util.unexpectedNull("recipientId", "recipient", reader)
                    }
                    mask1 = mask1 and 32.inv()
                }

                6 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                    mask1 = mask1 and 64.inv()
                }

                7 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask1 = mask1 and 128.inv()
                }

                8 -> {
                    isDeletable = booleanAdapter.fromJson(reader)
                    if (isDeletable == null) {
                        throw Util.unexpectedNull("isDeletable", "is_deletable", reader)
                    }
                    mask1 = mask1 and 256.inv()
                }

                9 -> {
                    isBuzz = booleanAdapter.fromJson(reader)
                    if (isBuzz == null) {
                        throw Util.unexpectedNull("isBuzz", "buzz", reader)
                    }
                    mask1 = mask1 and 512.inv()
                }

                10 -> {
                    val rawValue = voiceNoteAdapter.fromJson(reader)
                    data = rawValue
                    // data has no mask bit because it has no default. A null value throws here,
                    // and a missing key throws when the message is built.
                    data ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }

        reader.endObject()

        // -1024 is -1 with the low ten bits cleared, so every defaulted key was read. Example: if
        // only "buzz" is missing, mask1 is -512, and the reflective path below runs. The !!
        // operators cannot fail here because each branch already rejected null.
        if (mask1 == -1024) {
            return ChatVoiceNoteMessage(
                id = id!!,
                realId = realId!!,
                clientRef = clientRef!!,
                createdAt = createdAt!!,
                senderId = senderId!!,
                recipientId = recipientId!!,
                state = state!!,
                type = type!!,
                isDeletable = isDeletable!!,
                isBuzz = isBuzz!!,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
            )
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // The parameter types mirror the synthetic constructor Kotlin emits for default
            // arguments. They are the eleven properties, with primitive long and boolean, followed
            // by the Int bit mask and the default-constructor marker.
            val constructor: Constructor<ChatVoiceNoteMessage> =
                ChatVoiceNoteMessage::class.java.getDeclaredConstructor(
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
                    VoiceNote::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            // The lookup is stored before use, so later calls with missing keys skip
            // getDeclaredConstructor.
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(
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
            data ?: throw Util.missingProperty("data_", "data", reader),
            mask1,
            null,
        )
    }

    /**
     * Writes every property under the same key names fromJson reads, so output parses back through
     * this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ChatVoiceNoteMessage?,
    ) {
        // This adapter does not accept null. Callers that need to write a nullable message must
        // wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("real_id")
        stringAdapter.toJson(writer, value_.realId)

        writer.name("client_ref")
        stringAdapter.toJson(writer, value_.clientRef)

        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)

        writer.name("sender")
        longAdapter.toJson(writer, value_.senderId)

        writer.name("recipient")
        longAdapter.toJson(writer, value_.recipientId)

        writer.name("state")
        stringAdapter.toJson(writer, value_.state)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("is_deletable")
        booleanAdapter.toJson(writer, value_.isDeletable)

        writer.name("buzz")
        booleanAdapter.toJson(writer, value_.isBuzz)

        writer.name("data")
        voiceNoteAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
