/*
 * One leaderboard row: a score, the ranked user, and an optional pill type and position.
 */
package io.wondrous.sns.api.tmg.leaderboards.model

import com.google.gson.annotations.SerializedName

data class TmgLeaderboardItem(
    @SerializedName("score")
    val score: Long = 0,
    @SerializedName("user")
    val user: TmgLeaderboardsUserDetails,
    @SerializedName("pillType")
    val pillType: LeaderBoardPillType?,
    @SerializedName("position")
    val position: Int?
)
