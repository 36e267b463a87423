/*
 * Gson-mapped page of subscriptions: the items plus optional cursors for paging.
 */
package io.wondrous.sns.api.tmg.subscriptions.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscription

data class TmgSubscriptionsResponse(
    @SerializedName("items")
    val items: List<TmgSubscription>,
    @SerializedName("cursor")
    val cursor: String? = null,
    @SerializedName("nextCursor")
    val nextCursor: String? = null
)
