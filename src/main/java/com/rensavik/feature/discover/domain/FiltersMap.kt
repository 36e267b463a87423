/*
 * Keeps filter states by key in Compose state and remembers the initial states, so it can track
 * which keys now differ from them. updateFilter replaces a state's data, then adds its key to the
 * updated set or removes it from that set. clearUpdates passes each updated key's original data
 * back through updateFilter, which empties the set.
 */
package com.rensavik.feature.discover.domain

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf

class FiltersMap(filterStates: List<FilterState> = emptyList()) {
    /**
     * If two states share a key, the later one wins.
     */
    private val originalStates = filterStates.associateBy(FilterState::key)
    val filterStates = mutableStateMapOf(*originalStates.toList().toTypedArray())
    private val updatedFilters = mutableStateOf(emptySet<String>())
    val isUpdated: Boolean by derivedStateOf { updatedFilters.value.isNotEmpty() }

    fun clearUpdates() {
        this.updatedFilters.value.forEach { key ->
            val originalState = originalStates[key]
            updateFilter(key, originalState?.filterData)
        }
    }

    fun filter(
        predicate: (FilterState) -> Boolean
    ): List<FilterState> {
        return filterStates.values.filter(predicate)
    }

    operator fun get(filter: String): FilterState? {
        return filterStates[filter]
    }

    fun getFilters(): List<FilterState> {
        return filterStates.values.toList()
    }

    fun updateFilter(key: String, filterData: FilterData? = get(key)?.filterData) {
        get(key)?.let {
            filterStates[key] = it.copy(filterData = filterData)
        }
        val originalState = originalStates[key]
        // Compared with equals, so data equal to the original counts as unchanged.
        if (filterData != originalState?.filterData) {
            updatedFilters.value = updatedFilters.value + key
        } else {
            updatedFilters.value = updatedFilters.value - key
        }
    }
}
