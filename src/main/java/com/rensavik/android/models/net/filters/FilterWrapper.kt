/*
 * Data class holding one Filter; equality and copy follow that filter.
 */
package com.rensavik.android.models.net.filters

data class FilterWrapper (val filter: Filter)
