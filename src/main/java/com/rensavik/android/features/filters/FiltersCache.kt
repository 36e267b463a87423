/*
 * Stores the filter configuration as JSON text. setResponse serializes it, and get and getResponse
 * re-parse it with the shared Gson on every call, returning null while the filters are absent or
 * empty.
 */
package com.rensavik.android.features.filters

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.toJson

object FiltersCache : IFiltersCache {

    var json = "{}"

    fun get(key: String): FilterConfigResponse.FilterConfig? {
        return getResponse()?.filters?.get(key)
    }

    fun getResponse(): FilterConfigResponse? {
        return SimpleDi.gson.fromJson(json, FilterConfigResponse::class.java).takeIf { i ->
            !i.filters.isNullOrEmpty()
        }
    }

    override fun setResponse(response: FilterConfigResponse) {
        json = response.toJson
    }
}
