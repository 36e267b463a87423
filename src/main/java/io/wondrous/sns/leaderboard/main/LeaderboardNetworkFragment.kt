/*
 * Leaderboard screen fixed to the global network-diamonds ranking; TYPE is a JvmField constant, so
 * Java code reads it as a static field.
 */
package io.wondrous.sns.leaderboard.main

import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.LeaderboardFragment

class LeaderboardNetworkFragment : LeaderboardFragment() {

    companion object {

        @JvmField
        val TYPE = LeaderboardType.Global(SnsLeaderboardType.NETWORK_DIAMONDS)
    }

    override val leaderboardType: LeaderboardType
        get() = TYPE
}
