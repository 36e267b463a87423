/*
 * Moshi adapter for DiscoverSearchContent that reads only the "cards" array, skips other keys, and
 * rejects a missing or null array. toJson writes only cardWrappers, so the derived cards list is
 * never serialized.
 */
package com.rensavik.feature.discover.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class DiscoverSearchContentJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverSearchContent>() {
    private val options = JsonReader.Options.of("cards")
    /**
     * Building List<DiscoverSearchCardWrapper> as a parameterized type lets Moshi resolve the
     * element adapter for each wrapper.
     */
    private val listOfDiscoverSearchCardWrapperAdapter: JsonAdapter<List<DiscoverSearchCardWrapper>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscoverSearchCardWrapper::class.java),
        emptySet(), "cardWrappers"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverSearchContent)"

    override fun fromJson(reader: JsonReader): DiscoverSearchContent {
        var cardWrappers: List<DiscoverSearchCardWrapper>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "cards" appears twice, the later value replaces the earlier one.
                0 -> cardWrappers = listOfDiscoverSearchCardWrapperAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardWrappers", "cards", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The check runs after the whole object is consumed, so an absent key still reports its
        // JSON name.
        val cards = cardWrappers ?: throw Util.missingProperty("cardWrappers", "cards", reader)

        // An empty array is accepted and gives empty cardWrappers and empty cards.
        return DiscoverSearchContent(cards)
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverSearchContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfDiscoverSearchCardWrapperAdapter.toJson(writer, value_.cardWrappers)
        writer.endObject()
    }

}
