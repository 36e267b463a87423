/*
 * Matches banners for the list differ: two banners are the same item when their image URLs are
 * equal, including both null, and are unchanged only when the whole items are equal.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

class BannerItemCallback : DiffUtil.ItemCallback<LeaderboardItem.Banner>() {

    override fun areItemsTheSame(
        oldItem: LeaderboardItem.Banner,
        newItem: LeaderboardItem.Banner
    ): Boolean {
        return oldItem.imageUrl == newItem.imageUrl
    }

    override fun areContentsTheSame(
        oldItem: LeaderboardItem.Banner,
        newItem: LeaderboardItem.Banner
    ): Boolean {
        return oldItem == newItem
    }
}
