/*
 * Ties the base leaderboard fragment to the global diamonds board and exposes that type as a
 * static constant for other code to share.
 */
package io.wondrous.sns.leaderboard.main

import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.LeaderboardFragment

class LeaderboardTopDiamondsFragment : LeaderboardFragment() {

    override val leaderboardType: LeaderboardType get() = TYPE

    companion object {
        @JvmField
        val TYPE = LeaderboardType.Global(SnsLeaderboardType.DIAMONDS)
    }
}
