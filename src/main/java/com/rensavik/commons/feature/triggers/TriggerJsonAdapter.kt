/*
 * Reads and writes Trigger as a JSON object with snake_case keys. fromJson walks the object once,
 * maps each key to an index through options, and decodes values with the shared string, int and
 * event-list adapters. For each of the four int fields it reads, it clears one bit in mask. After
 * the loop it builds Trigger with the primary constructor when all four ints were read, and
 * otherwise through the Kotlin default-arguments constructor, which it looks up by reflection and
 * caches in constructorRef. toJson writes all eight keys in a fixed order.
 */
package com.rensavik.commons.feature.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TriggerJsonAdapter(moshi: Moshi) : JsonAdapter<Trigger>() {
    /**
     * The order of these names fixes the index that selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cooldown", "daily_limit",
        "grace_time", "trigger_counter", "trigger_deeplink", "trigger_decrease", "trigger_open")

    /**
     * Shared by both string fields, id and trigger_deeplink.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by all four int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cooldown")

    /**
     * Elements are converted by whichever TriggerEvent adapter this Moshi instance provides.
     */
    private val listOfTriggerEventAdapter: JsonAdapter<List<TriggerEvent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TriggerEvent::class.java), emptySet(),
            "triggerDecrease")

    /**
     * Marked volatile so a constructor cached on one thread is seen by others; two threads racing
     * here only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Trigger>? = null

    override fun fromJson(reader: JsonReader): Trigger {
        // Initialize all owned properties
        var id: String? = null; var cooldown: Int? = null; var dailyLimit: Int? = null
        var graceTime: Int? = null; var counter: Int? = null; var action: String? = null
        var triggerDecrease: List<TriggerEvent>? = null; var triggerOpen: List<TriggerEvent>? = null
        // Every bit starts set, meaning "use the default"; a bit is cleared only when its field is
        // actually read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit JSON null fails here; a key that is absent is caught only after
                    // the loop, by missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    cooldown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cooldown",
                        "cooldown", reader)
                    // Bit 1 matches cooldown's position as the second constructor parameter; bits
                    // 2 to 4 follow for the next three int fields.
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    dailyLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyLimit",
                        "daily_limit", reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    graceTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graceTime",
                        "grace_time", reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    counter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counter",
                        "trigger_counter", reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "trigger_deeplink", reader)
                }

                6 -> {
                    triggerDecrease = listOfTriggerEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("triggerDecrease", "trigger_decrease", reader)
                }
                7 -> {
                    triggerOpen = listOfTriggerEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("triggerOpen", "trigger_open", reader)
                }
            }
        }
        reader.endObject()

        // Use the defaults constructor unless every optional property was present
        if (mask != -31) {
            // Example: if only cooldown is absent, mask is -1 with 0x4, 0x8 and 0x10 cleared,
            // which is -29 and not -31. Bit 1 stays set, so this branch runs.
            val localConstructor = constructorRef ?: Trigger::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // For each parameter whose mask bit is set, the constructor ignores the 0 placeholder
            // and uses Trigger's default. Required fields still throw when absent, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                cooldown ?: 0, dailyLimit ?: 0, graceTime ?: 0, counter ?: 0,
                action ?: throw Util.missingProperty("action", "trigger_deeplink", reader),
                triggerDecrease ?: throw Util.missingProperty("triggerDecrease", "trigger_decrease", reader),
                triggerOpen ?: throw Util.missingProperty("triggerOpen", "trigger_open", reader),
                mask, null
            )
        } else {
            // All four int bits were cleared, so every int is non-null here and the ?: 0 fallbacks
            // never apply.
            return Trigger(
                id ?: throw Util.missingProperty("id", "id", reader),
                cooldown ?: 0, dailyLimit ?: 0, graceTime ?: 0, counter ?: 0,
                action ?: throw Util.missingProperty("action", "trigger_deeplink", reader),
                triggerDecrease ?: throw Util.missingProperty("triggerDecrease", "trigger_decrease", reader),
                triggerOpen ?: throw Util.missingProperty("triggerOpen", "trigger_open", reader)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Trigger?) {
        // Nullable Trigger values need the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The key names match options, so fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("cooldown")
        intAdapter.toJson(writer, value.cooldown)
        writer.name("daily_limit")
        intAdapter.toJson(writer, value.dailyLimit)
        writer.name("grace_time")
        intAdapter.toJson(writer, value.graceTime)
        writer.name("trigger_counter")
        intAdapter.toJson(writer, value.counter)
        writer.name("trigger_deeplink")
        stringAdapter.toJson(writer, value.action)
        writer.name("trigger_decrease")
        listOfTriggerEventAdapter.toJson(writer, value.triggerDecrease)
        writer.name("trigger_open")
        listOfTriggerEventAdapter.toJson(writer, value.triggerOpen)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Trigger)"
}
