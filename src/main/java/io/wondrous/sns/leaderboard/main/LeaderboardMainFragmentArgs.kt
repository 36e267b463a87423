/*
 * Parcelable options for the leaderboard main screen, put into the fragment bundle by
 * LeaderboardBottomSheetHolder and read back by LeaderboardMainModule; every field has a default.
 */
package io.wondrous.sns.leaderboard.main

import android.os.Parcelable

import io.wondrous.sns.leaderboard.LeaderboardType

import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaderboardMainFragmentArgs(
    val filterLeaderboard: LeaderboardTypeToShow = LeaderboardTypeToShow.ALL,
    val isLiveNowNavigateToStream: Boolean = true,
    val defaultLeaderboard: LeaderboardType? = null,
    val isBannerClickedByViewer: Boolean = true,
    val isDefaultActiveContestEnabled: Boolean = false

) : Parcelable
