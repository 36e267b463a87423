/*
 * Gson-mapped page of subscribers with the page's items, a total count, cursors and an optional
 * limit.
 */
package io.wondrous.sns.api.tmg.subscriptions.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriber

data class TmgSubsSubscribersResponse(
    @SerializedName("items")
    val items: List<TmgSubscriber>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("cursor")
    val cursor: String?,
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("limit")
    val limit: Int?
)
