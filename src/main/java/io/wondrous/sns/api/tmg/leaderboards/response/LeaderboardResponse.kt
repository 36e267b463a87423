/*
 * Carries one page of leaderboard entries read from JSON: the items, a page limit, a cursor for
 * fetching the next page, plus an optional pill type and a separate selfUser entry.
 */
package io.wondrous.sns.api.tmg.leaderboards.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.leaderboards.model.LeaderBoardPillType
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem

data class LeaderboardResponse(
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("items")
    val items: List<TmgLeaderboardItem>,
    @SerializedName("pillType")
    val pillType: LeaderBoardPillType? = null,
    @SerializedName("selfUser")
    val selfUser: TmgLeaderboardItem? = null
)
