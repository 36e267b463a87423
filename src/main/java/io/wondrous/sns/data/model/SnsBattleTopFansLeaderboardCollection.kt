/*
 * Pairs a user id and an integer score with a paginated leaderboard collection.
 */
package io.wondrous.sns.data.model

data class SnsBattleTopFansLeaderboardCollection(
    val userId: String,
    val score: Int,
    val collection: SnsLeaderboardPaginatedCollection,
)
