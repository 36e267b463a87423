/*
 * Data class holding one Filter, giving it value equality and copy.
 */
package com.rensavik.coomons.models.net.filters

import com.rensavik.commons.models.filters.Filter

data class FilterWrapper(
    val filter: Filter
)
