/*
 * Announcement subtype that holds only a destination string, with no id or banner.
 */
package io.wondrous.sns.data.model.announcement

data class FeedbackAnnouncement(
    val destination: String
): Announcement()
