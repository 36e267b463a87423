package com.meetme.gson.adapters.kotlin

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

/**
 * Reads a Kotlin class through its primary constructor, so constructor defaults apply to absent
 * JSON names and non-null parameters are checked; mutable properties outside the constructor are
 * set afterwards. Writing goes through Gson's own adapter ([delegate]).
 */
class KotlinTypeAdapter<T>(
    val constructor: KFunction<T & Any>,
    val binder: DeserializationBinder<T>,
    val delegate: TypeAdapter<T>
) : TypeAdapter<T>() {

    /**
     * One property the adapter fills: its JSON [name] (and [alternate] names), the adapter for its
     * value, and the constructor [parameter] it goes to, if any.
     */
    class Binding<P>(
        val name: String,
        val adapter: TypeAdapter<P>,
        val property: KProperty1<*, *>,
        val parameter: KParameter?,
        val ownerName: String,
        val alternate: List<String>
    )

    private val byName: Map<String, Int> by lazy {
        val map = HashMap<String, Int>()
        binder.bindings.forEachIndexed { index, binding ->
            if (binding != null) {
                map[binding.name] = index
                binding.alternate.forEach { map.putIfAbsent(it, index) }
            }
        }
        map
    }

    override fun write(out: JsonWriter, value: T) {
        delegate.write(out, value)
    }

    override fun read(reader: JsonReader): T {
        val bindings = binder.bindings
        val values = arrayOfNulls<Any?>(bindings.size)
        values.fill(ABSENT_VALUE)

        reader.beginObject()
        while (reader.hasNext()) {
            val index = byName[reader.nextName()]
            if (index == null) {
                reader.skipValue()
                continue
            }
            values[index] = if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                bindings[index]!!.adapter.read(reader)
            }
        }
        reader.endObject()

        val parameters = constructor.parameters
        val args = LinkedHashMap<KParameter, Any?>()
        parameters.forEachIndexed { index, parameter ->
            val value = values[index]
            when {
                value === ABSENT_VALUE -> when {
                    parameter.isOptional -> Unit
                    parameter.type.isMarkedNullable -> args[parameter] = null
                    else -> throw JsonParseException(
                        "Required value '${bindings[index]?.name ?: parameter.name}' missing in ${binder.type.rawType.simpleName}"
                    )
                }
                value == null && !parameter.type.isMarkedNullable -> throw JsonParseException(
                    "Non-null value '${bindings[index]?.name ?: parameter.name}' was null in ${binder.type.rawType.simpleName}"
                )
                else -> args[parameter] = value
            }
        }
        val instance = constructor.callBy(args)

        // Mutable properties that are not constructor parameters come after the parameters.
        for (index in parameters.size until bindings.size) {
            val binding = bindings[index] ?: continue
            val value = values[index]
            if (value === ABSENT_VALUE) continue
            @Suppress("UNCHECKED_CAST")
            (binding.property as KMutableProperty1<Any, Any?>).set(instance, value)
        }
        return instance
    }
}
