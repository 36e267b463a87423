/*
 * Pairs a JSON announcementId with user details, as one kind of TmgAnnouncement.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName

data class TmgUserAnnouncement(
    @SerializedName("announcementId")
    val id: String,
    @SerializedName("details")
    val details: TmgUserAnnouncementDetails
): TmgAnnouncement()
