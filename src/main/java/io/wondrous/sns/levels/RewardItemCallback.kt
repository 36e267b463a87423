/*
 * Tells ListAdapter how to diff reward items. Items with the same name count as the same entry,
 * and full equality then decides whether that entry is rebound.
 */
package io.wondrous.sns.levels

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.levels.LevelRewardItem

internal object RewardItemCallback : DiffUtil.ItemCallback<LevelRewardItem>() {

    override fun areItemsTheSame(oldItem: LevelRewardItem, newItem: LevelRewardItem) =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: LevelRewardItem, newItem: LevelRewardItem): Boolean =
        oldItem == newItem
}
