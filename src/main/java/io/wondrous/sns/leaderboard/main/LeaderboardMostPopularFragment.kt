/*
 * Leaderboard screen fixed to the global popular ranking; TYPE is a JvmField constant, so Java
 * code reads it as a static field.
 */
package io.wondrous.sns.leaderboard.main

import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.LeaderboardFragment

class LeaderboardMostPopularFragment : LeaderboardFragment() {

    companion object {

        @JvmField
        val TYPE = LeaderboardType.Global(SnsLeaderboardType.POPULAR)
    }

    override val leaderboardType: LeaderboardType
        get() = TYPE
}
