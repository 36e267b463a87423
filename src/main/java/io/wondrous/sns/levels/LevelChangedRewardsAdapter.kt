/*
 * Shows a list of LevelRewardItem rewards as image tiles. ListAdapter diffs each submitted list
 * with RewardItemCallback, onCreateViewHolder inflates one tile layout per row, and
 * onBindViewHolder loads the item's imageUrl into that tile's image view.
 */
package io.wondrous.sns.levels

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.levels.LevelRewardItem
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LevelChangedRewardsAdapter(
    val imageLoader: SnsImageLoader
) : ListAdapter<LevelRewardItem, LevelChangedViewHolder>(RewardItemCallback) {

    override fun onBindViewHolder(holder: LevelChangedViewHolder, position: Int) {
        // Binding reloads only the image, so any other field of the item has no effect on the
        // tile.
        imageLoader.loadImage(getItem(position).imageUrl, holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LevelChangedViewHolder(
        parent.inflate(R.layout.sns_level_changed_unlocked_reward_tile)
    )
}
