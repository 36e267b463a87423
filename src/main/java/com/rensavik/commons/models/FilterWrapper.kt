/*
 * Data class holding one Filter, so its equality follows that filter's.
 */
package com.rensavik.commons.models

import com.rensavik.commons.models.filters.Filter

data class FilterWrapper(val filter: Filter)
