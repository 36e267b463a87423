/*
 * Gson-mapped battle wins leaderboard: its items, a nullable entry for the requesting user, and a
 * nullable nextCursor.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem

/**
 * The JSON key requester fills currentUser; items is empty when omitted in Kotlin.
 */
data class TmgBattleWinsLeaderboardResponse(
    @SerializedName("items")
    val items: List<TmgLeaderboardItem> = emptyList(),
    @SerializedName("requester")
    val currentUser: TmgLeaderboardItem?,
    @SerializedName("nextCursor")
    val nextCursor: String?
)
