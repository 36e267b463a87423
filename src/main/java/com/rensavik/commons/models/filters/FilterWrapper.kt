/*
 * Data class holding one Filter; its equality and hash come from that filter.
 */
package com.rensavik.commons.models.filters

data class FilterWrapper(val filter: Filter)
