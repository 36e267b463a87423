/*
 * Adds the selected leaderboard tab to a tracking event under the "tab" key, but only for global
 * leaderboards; a contest tab or a null type leaves the event unchanged.
 */
package io.wondrous.sns.leaderboard.tracking

import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.tracking.Event

open class SnsLeaderboardsTabEvent<T : Event<*>>(name: String) : Event<T>(name) {
    fun putCurrentTab(type: LeaderboardType?) {
        when (type) {
            is LeaderboardType.Global -> {
                // This when is used as a value and has no else, so every SnsLeaderboardType
                // constant needs a string here or the code won't compile.
                val value = when (type.leaderboardId) {
                    SnsLeaderboardType.DIAMONDS -> "diamonds"
                    SnsLeaderboardType.POPULAR -> "popular"
                    SnsLeaderboardType.BATTLE_WINS -> "battle_wins"
                    SnsLeaderboardType.BATTLE_BUSTS -> "battle_busts"
                    SnsLeaderboardType.BATTLE_SNIPES -> "battle_snipes"
                    SnsLeaderboardType.NETWORK_DIAMONDS -> "network_leaderboard"
                }
                put("tab", value)

            }
            is LeaderboardType.Contest -> {
            }

            null -> {
            }
        }
    }
}
