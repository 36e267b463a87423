/*
 * Tools menu entry with the three leading leaderboard items, a first name and a user ID, sorted by
 * order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.userids.TmgUserId

data class TopGifters(
    val first: SnsLeaderboardItem,
    val second: SnsLeaderboardItem,
    val third: SnsLeaderboardItem,
    val firstName: String?,
    @TmgUserId val tmgUserId: String,
    override val order: Int
) : ToolsMenuItem()
