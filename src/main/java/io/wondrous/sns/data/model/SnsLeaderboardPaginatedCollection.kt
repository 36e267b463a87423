/*
 * Holds one page of leaderboard viewers with a nullable next cursor; selfUser is null unless
 * given.
 */
package io.wondrous.sns.data.model

class SnsLeaderboardPaginatedCollection(
    val items: List<SnsTopFansLeaderboardViewer>,
    val nextCursor: String?,
    val selfUser: SnsTopFansLeaderboardViewer? = null
)
