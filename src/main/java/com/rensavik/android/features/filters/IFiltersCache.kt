/*
 * Implementers must provide setResponse, which accepts a FilterConfigResponse.
 */
package com.rensavik.android.features.filters

interface IFiltersCache {
    fun setResponse(response: FilterConfigResponse)
}
