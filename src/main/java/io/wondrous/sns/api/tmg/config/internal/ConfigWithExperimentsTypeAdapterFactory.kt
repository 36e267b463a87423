/*
 * Gson adapter factory that splits a config JSON object into its "experimentsToLog" map and the
 * rest of the JSON. Reading parses the whole tree, removes that entry and decodes it on its own.
 * Writing emits only the stored element.
 */
package io.wondrous.sns.api.tmg.config.internal

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.wondrous.sns.api.tmg.config.model.TmgExperimentInfo
import io.wondrous.sns.api.tmg.config.response.ConfigWithExperiments

/**
 * This class finds experiments and extracts them from config.
 * The "experimentsToLog" entry is removed from the config and read separately
 * (map of [TmgExperimentInfo]), while the rest is preserved as [ConfigWithExperiments.jsonElement].
 */
class ConfigWithExperimentsTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Any other type returns null, so Gson moves on to other factories.
        if (!ConfigWithExperiments::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        val adapter = gson.getAdapter(JsonElement::class.java)

        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<ConfigWithExperiments>() {
            override fun write(out: JsonWriter, value: ConfigWithExperiments) =
                adapter.write(out, value.jsonElement)

            override fun read(reader: JsonReader): ConfigWithExperiments {
                val jsonElement = adapter.read(reader)
                // asJsonObject throws on a non-object payload. remove changes the parsed tree, so
                // the stored element no longer has the key. A missing key gives null, and fromJson
                // then returns a null map.
                val experimentsElement = jsonElement.asJsonObject.remove("experimentsToLog")
                return ConfigWithExperiments(
                    jsonElement = jsonElement,
                    experimentsToLog = gson.fromJson<Map<String, TmgExperimentInfo>?>(experimentsElement, TYPE_REF)
                )
            }
        } as TypeAdapter<T>
    }

    companion object {
        /**
         * Keeps the generic map type that fromJson needs at runtime.
         */
        private val TYPE_REF = object : TypeToken<Map<String, TmgExperimentInfo?>?>() {}.type
    }
}
