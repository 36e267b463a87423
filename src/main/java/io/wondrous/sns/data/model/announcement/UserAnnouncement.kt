/*
 * Announcement subtype that links a banner to a user, with no web page or display mode.
 */
package io.wondrous.sns.data.model.announcement

import io.wondrous.sns.data.model.TmgUserId

data class UserAnnouncement(
    val id: String,
    val bannerImageUrl: String,
    val userId: TmgUserId
): Announcement()
