/*
 * Diff callback for leaderboard lists: rows count as the same entry when their tmgUserId matches,
 * and as unchanged only when the items are equal.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import androidx.recyclerview.widget.DiffUtil

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

abstract class UserItemCallback<T : LeaderboardItem.Item> : DiffUtil.ItemCallback<T>() {

    final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        Companion.areItemsTheSame(oldItem, newItem)

    final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    companion object {
        /**
         * Accepts the base item type, so it applies to any Item subclass.
         */
        fun areItemsTheSame(oldItem: LeaderboardItem.Item, newItem: LeaderboardItem.Item): Boolean =
            oldItem.tmgUserId == newItem.tmgUserId
    }
}
