/*
 * Battle leaderboard categories, each paired with a lowercase string held in apiValue.
 */
package io.wondrous.sns.data.model

enum class SnsBattleLeaderboardType(val apiValue: String) {
    WINS("wins"),
    BUSTS("busts"),
    SNIPES("snipes"),
}
