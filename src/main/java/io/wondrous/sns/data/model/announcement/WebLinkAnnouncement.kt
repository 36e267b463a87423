/*
 * Announcement subtype that pairs a banner with a web page URL and a display mode.
 */
package io.wondrous.sns.data.model.announcement

data class WebLinkAnnouncement(
    val id: String,
    val bannerImageUrl: String,
    val webPageUrl: String,
    val display: AnnouncementDisplayType
): Announcement()
