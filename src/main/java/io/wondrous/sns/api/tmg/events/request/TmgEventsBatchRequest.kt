/*
 * Wraps the events of one upload and rejects an empty list at construction, so no empty batch can
 * reach sendBatch.
 */
package io.wondrous.sns.api.tmg.events.request

import com.google.gson.annotations.SerializedName

data class TmgEventsBatchRequest(
    @SerializedName("events") val events: List<TmgClientEventItem>
) {

    init {
        // Both factories call this constructor, so of() with no arguments throws too.
        if (events.isEmpty()) {
            throw IllegalArgumentException("Useless batch of empty events.")
        }
    }

    companion object {
        @JvmStatic
        fun of(vararg events: TmgClientEventItem) = TmgEventsBatchRequest(events = events.asList())

        @JvmStatic
        fun of(events: List<TmgClientEventItem>) = TmgEventsBatchRequest(events = events)
    }
}
