/*
 * Sends the diffing of the mixed leaderboard list to a callback for each item kind, so banners,
 * global rows and contest rows each use their own matching rules.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

class LeaderboardItemCallback : DiffUtil.ItemCallback<LeaderboardItem>() {

    private val banner = BannerItemCallback()
    private val global = GlobalItemCallback()
    private val contest = ContestItemCallback()

    /**
     * Items of different kinds never match. Countdown and empty-state items have no branch, so
     * even two of the same kind count as different items, and the differ replaces them instead of
     * updating them in place.
     */
    override fun areItemsTheSame(oldItem: LeaderboardItem, newItem: LeaderboardItem): Boolean {
        return when {
            oldItem is LeaderboardItem.Banner && newItem is LeaderboardItem.Banner -> banner.areItemsTheSame(oldItem, newItem)
            oldItem is LeaderboardItem.Global && newItem is LeaderboardItem.Global -> global.areItemsTheSame(oldItem, newItem)
            oldItem is LeaderboardItem.Contest && newItem is LeaderboardItem.Contest -> contest.areItemsTheSame(oldItem, newItem)
            else -> false
        }
    }

    /**
     * Uses the same pairing as areItemsTheSame; the differ only asks this for pairs that already
     * matched there.
     */
    override fun areContentsTheSame(oldItem: LeaderboardItem, newItem: LeaderboardItem): Boolean {
        return when {
            oldItem is LeaderboardItem.Banner && newItem is LeaderboardItem.Banner -> banner.areContentsTheSame(oldItem, newItem)
            oldItem is LeaderboardItem.Global && newItem is LeaderboardItem.Global -> global.areContentsTheSame(oldItem, newItem)
            oldItem is LeaderboardItem.Contest && newItem is LeaderboardItem.Contest -> contest.areContentsTheSame(oldItem, newItem)
            else -> false
        }
    }
}
