package io.wondrous.sns.data.model

/**
 * The time span a leaderboard ranks over.
 */
enum class SnsLeaderboardPeriod {
    NOW,
    TODAY,
    WEEK,
    TOTAL
}
