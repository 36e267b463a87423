/*
 * Immutable announcement subtype that ties a banner and web page to a contest, with a display
 * mode.
 */
package io.wondrous.sns.data.model.announcement

data class ContestAnnouncement(
    val id: String,
    val bannerImageUrl: String,
    val contestId: String,
    val webPageUrl: String,
    val display: AnnouncementDisplayType
): Announcement()
