/*
 * Pairs a user's score and follow state with their details; rank is -1 when not passed.
 */
package io.wondrous.sns.data.model

data class SnsLeaderboardsUserDetails(
    val score: Long,
    val rank: Int = -1,
    val isFollowed: Boolean,
    val userDetails: SnsUserDetails
)
