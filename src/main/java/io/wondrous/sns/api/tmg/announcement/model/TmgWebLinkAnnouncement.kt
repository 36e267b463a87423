/*
 * Pairs a JSON announcementId with web link details, as one kind of TmgAnnouncement.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName

data class TmgWebLinkAnnouncement(
    @SerializedName("announcementId")
    val id: String,
    @SerializedName("details")
    val details: TmgWebLinkDetails
): TmgAnnouncement()
