/*
 * Immutable announcement subtype for a scheduled show tied to one user. isActive compares the
 * given clock's current time against the show's start and end millis.
 */
package io.wondrous.sns.data.model.announcement

import com.meetme.util.time.SnsClock
import io.wondrous.sns.data.model.TmgUserId

data class ShowAnnouncement(
    val id: String,
    val bannerImageUrl: String,
    val showStartTimeMillis: Long,
    val showEndTimeMillis: Long,
    val userId: TmgUserId,
    val webPageUrl: String,
    val display: AnnouncementDisplayType
): Announcement() {

    /**
     * Both bounds are inclusive. With start 1000 and end 2000, times 1000 and 2000 are active, but
     * 2001 is not.
     */
    fun isActive(clock: SnsClock) = clock.currentTime().let { currentTime ->
        showStartTimeMillis <= currentTime && currentTime <= showEndTimeMillis
    }
}
