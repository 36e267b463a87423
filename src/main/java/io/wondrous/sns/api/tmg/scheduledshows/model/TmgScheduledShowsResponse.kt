/*
 * One page of shows; nextCursor is passed back as cursor to fetch the next page.
 */
package io.wondrous.sns.api.tmg.scheduledshows.model

import com.google.gson.annotations.SerializedName

data class TmgScheduledShowsResponse(
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("items")
    val items: List<TmgScheduledShow>
)
