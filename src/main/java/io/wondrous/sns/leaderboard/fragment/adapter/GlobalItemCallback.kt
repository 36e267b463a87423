package io.wondrous.sns.leaderboard.fragment.adapter

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

/**
 * Global leaderboard rows are the same item when they show the same user.
 */
class GlobalItemCallback : UserItemCallback<LeaderboardItem.Global>()
