/*
 * Holds a list of announcements together with an auto-page interval value.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.announcement.Announcement

data class AnnouncementsDisplay(
        val announcements: List<Announcement>,
        val autoPageInterval: Long
)
