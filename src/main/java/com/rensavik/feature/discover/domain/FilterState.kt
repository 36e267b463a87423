/*
 * Holds one filter's flags, optional data and config, and derives its data key and active flag
 * from them.
 */
package com.rensavik.feature.discover.domain

import com.rensavik.feature.discover.ui.filters.SupportedFilters

data class FilterState(
    val key: String,
    val enabled: Boolean,
    val locked: Boolean,
    val onSearch: Boolean,
    val filterData: FilterData?,
    val filterConfig: FilterConfig
) {
    val filterKey: String get() = SupportedFilters.getDataKeyForFilter(key)
    /**
     * A null filterData counts as inactive.
     */
    val isActive: Boolean get() = filterData?.isActive ?: false
}
