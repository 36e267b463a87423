/*
 * Models a store SKU as a sealed type with two forms, along with the Gson factory that maps them.
 * Reading first parses the value into a JsonElement tree, then picks the subclass from the tree's
 * shape. Writing emits the shape that matches the subclass, so a written value reads back as an
 * equal one.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A store SKU: either one fixed SKU (a JSON string) or a range of SKUs made from a template and
 * the numbers from start to end (a JSON object).
 */
sealed class TmgSku {

    /**
     * Read from any JSON primitive: the string "sku1" gives value "sku1", and the number 5 gives
     * "5".
     */
    data class TmgSkuFixed(val value: String) : TmgSku()

    data class TmgSkuRanged(val template: String, val start: Int, val end: Int) : TmgSku()

    companion object {

        /**
         * Reads and writes [TmgSku] values in the two JSON forms; any other form reads as null.
         */
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                // Returning null tells Gson to try its next factory; this check passes for TmgSku
                // and for both of its subclasses.
                if (!TmgSku::class.java.isAssignableFrom(type.rawType)) return null
                // The tree adapter comes from the same Gson, so the whole value can be read,
                // whatever its shape, before a subclass is chosen.
                val elements = gson.getAdapter(JsonElement::class.java)
                @Suppress("UNCHECKED_CAST")
                return object : TypeAdapter<TmgSku>() {
                    override fun write(out: JsonWriter, value: TmgSku?) {
                        when (value) {
                            null -> out.nullValue()
                            is TmgSkuFixed -> out.value(value.value)
                            is TmgSkuRanged -> {
                                out.beginObject()
                                out.name("template").value(value.template)
                                // JsonWriter takes whole numbers as long, so the Int bounds are
                                // widened before writing.
                                out.name("start").value(value.start.toLong())
                                out.name("end").value(value.end.toLong())
                                out.endObject()
                            }
                        }
                    }

                    override fun read(reader: JsonReader): TmgSku? {
                        val json = elements.read(reader)
                        return when {
                            // A JSON null reads as null here. Arrays also read as null, through
                            // the else branch, as do objects that lack any of the three keys.
                            json == null || json.isJsonNull -> null
                            json.isJsonPrimitive -> TmgSkuFixed(json.asString)
                            json.isJsonObject -> {
                                val obj = json.asJsonObject
                                // Each key must hold a primitive. A quoted number such as "start":
                                // "2" still reads as 2 through asInt, while a nested object or
                                // array under a key makes the whole SKU null.
                                val template = obj.get("template")?.takeIf { it.isJsonPrimitive }?.asString
                                val start = obj.get("start")?.takeIf { it.isJsonPrimitive }?.asInt
                                val end = obj.get("end")?.takeIf { it.isJsonPrimitive }?.asInt
                                // For example, {"template":"t","start":1,"end":3} becomes
                                // TmgSkuRanged("t", 1, 3).
                                if (template != null && start != null && end != null) {
                                    TmgSkuRanged(template, start, end)
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                    }
                } as TypeAdapter<T>
            }
        }
    }
}
