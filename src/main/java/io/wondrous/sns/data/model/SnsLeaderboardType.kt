/*
 * Lists six leaderboard kinds: diamonds, popularity, three battle results and network diamonds.
 */
package io.wondrous.sns.data.model

enum class SnsLeaderboardType {
    DIAMONDS,
    POPULAR,
    BATTLE_WINS,
    BATTLE_BUSTS,
    BATTLE_SNIPES,
    NETWORK_DIAMONDS
}
