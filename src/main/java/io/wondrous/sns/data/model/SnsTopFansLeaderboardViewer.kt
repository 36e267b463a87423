/*
 * Leaderboard entry for a top fan, with subscriber badge URLs built lazily per size.
 */
package io.wondrous.sns.data.model

import sns.live.subs.data.SubscriberBadgeUrl

data class SnsTopFansLeaderboardViewer(
    val score: Long,
    val userDetails: SnsUserDetails,
    val pillType: SnsPillType,
    val position: Int? = null,
    private val subsBadgeUrl: SubscriberBadgeUrl? = null,
    private val subsBadgeType: String? = null
) {
    private var subBadgeUrlCache = mutableMapOf<Int, String?>()

    /**
     * getOrPut treats a stored null as absent, so a null URL is recreated on each call.
     */
    fun subBadgeImageUrl(size: Int): String? = subBadgeUrlCache.getOrPut(size) {
        subsBadgeUrl?.create(subsBadgeType, size)
    }
}
