/*
 * Holds leaderboard entries, a nullable entry for the user's own position, and a total count.
 */
package io.wondrous.sns.data.model.leaderboard

import io.wondrous.sns.data.model.SnsLeaderboardsUserDetails

data class GetLeaderboardResponse(
    val leaders: List<SnsLeaderboardsUserDetails>,
    val selfUserPosition: SnsLeaderboardsUserDetails?,
    val totalCount: Int
)
