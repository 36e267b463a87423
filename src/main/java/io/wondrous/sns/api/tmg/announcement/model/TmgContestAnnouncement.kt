/*
 * Contest kind of TmgAnnouncement, mapping "announcementId" to id and "details" to
 * TmgContestDetails.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName

data class TmgContestAnnouncement(
    @SerializedName("announcementId")
    val id: String,

    @SerializedName("details")
    val details: TmgContestDetails
) : TmgAnnouncement()
