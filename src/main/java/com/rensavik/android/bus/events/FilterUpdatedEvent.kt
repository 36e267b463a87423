/*
 * Data event holding a filter's key and category; from copies only those two fields out of a
 * Filter.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.filters.Filter

data class FilterUpdatedEvent(
    val key: String,
    val category: String
) : Event {
    companion object {
        fun from(filter: Filter): FilterUpdatedEvent {
            return FilterUpdatedEvent(
                filter.key,
                filter.category
            )
        }
    }
}
