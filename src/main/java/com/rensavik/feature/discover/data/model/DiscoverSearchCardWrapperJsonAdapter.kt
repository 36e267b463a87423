/*
 * Reads and writes DiscoverSearchCardWrapper through Moshi's streaming API and hands the single
 * card field to whichever adapter Moshi resolves for DiscoverSearchCard. Decoding scans the
 * object's keys, keeps the last card it reads, skips unknown keys, and fails if card is null or
 * missing.
 */
package com.rensavik.feature.discover.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DiscoverSearchCardWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverSearchCardWrapper>() {

    /**
     * selectName returns 0 for "card" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card")
    private val discoverSearchCardAdapter: JsonAdapter<DiscoverSearchCard> = moshi
        .adapter(DiscoverSearchCard::class.java, emptySet(), "card")

    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(")
        .append("DiscoverSearchCardWrapper")
        .append(')')
        .toString()

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DiscoverSearchCardWrapper {
        // Stays null until a card key is read, which lets the missing-property check below fire.
        var card: DiscoverSearchCard? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the card key repeats, the later value overwrites the earlier one.
                0 -> card = discoverSearchCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("card", "card", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscoverSearchCardWrapper(
            card = card ?: throw Util.missingProperty("card", "card", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverSearchCardWrapper?) {
        // Null is rejected here, so callers that need null wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        discoverSearchCardAdapter.toJson(writer, value.card)
        writer.endObject()
    }
}
