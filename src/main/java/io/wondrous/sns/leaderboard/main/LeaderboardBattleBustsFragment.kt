/*
 * Leaderboard screen fixed to the global battle-busts ranking; loading and display come from
 * LeaderboardFragment, which reads leaderboardType.
 */
package io.wondrous.sns.leaderboard.main

import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.LeaderboardFragment

class LeaderboardBattleBustsFragment : LeaderboardFragment() {

    companion object {}

    override val leaderboardType: LeaderboardType
        get() = LeaderboardType.Global(SnsLeaderboardType.BATTLE_BUSTS)
}
