/*
 * Gson-mapped filter configuration: a nullable map from filter key to its enabled, free and
 * on-search flags.
 */
package com.rensavik.android.features.filters

import com.google.gson.annotations.SerializedName

class FilterConfigResponse(
    val filters: Map<String, FilterConfig>?
) {
    class FilterConfig(
        @SerializedName("enabled") val isEnabled: Boolean,
        @SerializedName("free") val isFree: Boolean,
        @SerializedName("on_search") val isOnSearch: Boolean
    )
}
