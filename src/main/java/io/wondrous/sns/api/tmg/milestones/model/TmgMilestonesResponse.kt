/*
 * Gson model for one page of milestones with its paging cursor.
 */
package io.wondrous.sns.api.tmg.milestones.model

import com.google.gson.annotations.SerializedName

data class TmgMilestonesResponse(
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("items")
    val items: List<TmgMilestoneItem>
)
