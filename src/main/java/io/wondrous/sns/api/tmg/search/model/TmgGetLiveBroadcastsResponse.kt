/*
 * Gson model of one page of search results: its items plus a nullable nextCursor.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

data class TmgGetLiveBroadcastsResponse(
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("items")
    val items: List<TmgLiveSearchBroadcastItem>
)
