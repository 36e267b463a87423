/*
 * Gson request body for the broadcast search call.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

/**
 * Only strategy, source and network are non-null. Callers must still pass cursor, limit and
 * sessionId, which may be null, while defaultUserType, filters and fields default to null.
 */
data class TmgGetLiveBroadcastsRequest(
    @SerializedName("cursor")
    val cursor: String?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("strategy")
    val strategy: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("defaultUserType")
    val defaultUserType: String? = null,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("filters")
    val filters: TmgLiveSearchFilters? = null,
    @SerializedName("fields")
    val fields: List<String>? = null
)
