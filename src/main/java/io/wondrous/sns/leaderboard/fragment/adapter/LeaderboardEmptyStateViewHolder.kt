package io.wondrous.sns.leaderboard.fragment.adapter

import android.view.View
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

/**
 * The row that tells an empty leaderboard: its layout holds the whole message, so binding only
 * records the item.
 */
class LeaderboardEmptyStateViewHolder(itemView: View) :
    RecyclerListViewHolder<LeaderboardItem.EmptyState>(itemView)
