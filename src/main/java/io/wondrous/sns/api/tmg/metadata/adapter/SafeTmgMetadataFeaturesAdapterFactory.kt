package io.wondrous.sns.api.tmg.metadata.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsUnknownFeature

internal class SafeTmgMetadataFeaturesAdapterFactory : TypeAdapterFactory {

    companion object {
        private val TYPE_TOKEN = TypeToken.getParameterized(List::class.java, TmgSnsBroadcastFeature::class.java)
        private const val TAG = "sns-metadata-api"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (TYPE_TOKEN != type) {
            null
        } else IgnoreInvalidItemsAdapter(gson).nullSafe() as TypeAdapter<T>
    }

    internal class IgnoreInvalidItemsAdapter(
        private val gson: Gson,
        private val itemDelegate: TypeAdapter<TmgSnsBroadcastFeature> = gson.getAdapter(TmgSnsBroadcastFeature::class.java)
    ) : TypeAdapter<List<TmgSnsBroadcastFeature>>() {

        override fun write(out: JsonWriter, features: List<TmgSnsBroadcastFeature>) {
            out.beginArray()
            features.forEach { item -> itemDelegate.write(out, item) }
            out.endArray()
        }

        override fun read(reader: JsonReader): List<TmgSnsBroadcastFeature> {
            val originalList = mutableListOf<TmgSnsBroadcastFeature>()
            reader.beginArray()
            while (reader.hasNext()) {
                val item = Streams.parse(reader)
                var result = runCatching { itemDelegate.fromJsonTree(item) }
                // Items the delegate cannot parse fall back to the unknown feature; items failing both are skipped
                if (result.isFailure) {
                    result = runCatching { gson.fromJson(item, TmgSnsUnknownFeature::class.java) }
                }
                result.onSuccess { originalList.add(it!!) }
            }
            reader.endArray()
            return originalList.toList()
        }
    }

}
