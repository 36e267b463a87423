/*
 * Any action implementing this exposes its FilterState through filter.
 */
package com.rensavik.feature.discover.ui

import com.rensavik.feature.discover.domain.FilterState

interface FilterAction {
    val filter: FilterState
}
