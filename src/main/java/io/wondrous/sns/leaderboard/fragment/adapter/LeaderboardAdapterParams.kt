/*
 * Leaderboard row options; the defaults turn the live indicator off and the location label on, and
 * set no spinner item.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem

data class LeaderboardAdapterParams(
    val isLiveIndicatorEnabled: Boolean = false,
    val isLocationLabelEnabled: Boolean = true,
    val leaderboardSpinnerItem: LeaderboardSpinnerItem? = null
)
