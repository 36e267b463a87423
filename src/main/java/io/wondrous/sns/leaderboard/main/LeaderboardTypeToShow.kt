/*
 * Enumerates three choices of leaderboard kinds to show: all, global or contest.
 */
package io.wondrous.sns.leaderboard.main

enum class LeaderboardTypeToShow {
    ALL,
    GLOBAL,
    CONTEST,
}
