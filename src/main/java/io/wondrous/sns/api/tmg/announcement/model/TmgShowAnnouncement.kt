/*
 * Show kind of TmgAnnouncement, mapping "announcementId" to id and "details" to TmgShowDetails.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName

data class TmgShowAnnouncement(
    @SerializedName("announcementId")
    val id: String,

    @SerializedName("details")
    val details: TmgShowDetails,
) : TmgAnnouncement()
