package io.wondrous.sns.leaderboard.fragment.adapter

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

/**
 * Contest leaderboard rows are the same item when they show the same user.
 */
class ContestItemCallback : UserItemCallback<LeaderboardItem.Contest>()
