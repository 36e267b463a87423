/*
 * Declares the callbacks a leaderboard screen sends out when a contest banner, a follow toggle or
 * a user row is used.
 */
package io.wondrous.sns.leaderboard.fragment

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

interface LeaderboardActionsCallback {

    fun onContestBannerClicked(contestTitle: String)

    fun onFollowChanged(leaderboardItem: LeaderboardItem.Item, isFollowed: Boolean)

    fun onUserClicked(leaderboardItem: LeaderboardItem.Item)
}
