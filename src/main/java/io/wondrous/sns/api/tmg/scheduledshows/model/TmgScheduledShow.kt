/*
 * A show as Gson maps it from getShow and from list pages; owner nests a profile, only category
 * may be null, and the JSON key live fills isLive.
 */
package io.wondrous.sns.api.tmg.scheduledshows.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfile

data class TmgScheduledShow(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("startTimestamp")
    val startTimestamp: Long,
    @SerializedName("subscribed")
    val subscribed: Boolean,
    @SerializedName("owner")
    val owner: TmgProfile,
    @SerializedName("category")
    val category: String?,
    @SerializedName("live")
    val isLive: Boolean
)
