/*
 * One page of announcements as parsed by Gson. It holds the "items" list and a nullable
 * "nextCursor".
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName

data class TmgAnnouncementResponse(
    @SerializedName("items") val items: List<TmgAnnouncement>,
    @SerializedName("nextCursor") val nextCursor: String?,
)
