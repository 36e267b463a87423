/*
 * Declares an empty private interface with no members.
 */
package io.wondrous.sns.leaderboard.fragment

private interface LeaderboardConfigurationModule {
}
