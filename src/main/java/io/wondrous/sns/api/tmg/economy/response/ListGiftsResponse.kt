/*
 * Holds one page of gifts mapped by Gson; every field has a default, so ListGiftsResponse() builds
 * an empty page.
 */
package io.wondrous.sns.api.tmg.economy.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.LiveGift

data class ListGiftsResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("items") val items: List<LiveGift> = emptyList(),
    @SerializedName("nextCursor") val nextCursor: String? = null
)
