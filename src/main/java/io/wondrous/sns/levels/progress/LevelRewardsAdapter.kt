/*
 * Shows UserLevelRewardItem tiles in a RecyclerView. Every position inflates the same tile layout
 * into a LevelRewardItemViewHolder. Binding fills in the reward name and the unlocking level's
 * name, and loads the reward image with a fallback drawable on error. The unlocking group's tint
 * colors the level label, and locked rewards also get a tinted image and a tile faded to half
 * opacity.
 */
package io.wondrous.sns.levels.progress

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

internal class LevelRewardsAdapter(
    private val imageLoader: SnsImageLoader
) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * The reward tiles shown; setting replaces the whole list.
     */
    var rewards: List<UserLevelRewardItem>
        get() = mItems.filterIsInstance<UserLevelRewardItem>()
        set(value) = setItems(value)

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rawHolder as LevelRewardItemViewHolder
        // The cast holds because the rewards setter is the adapter's only shown way to fill the
        // items, and it puts in only UserLevelRewardItem values.
        val userLevelRewardItem = mItems[position] as UserLevelRewardItem
        holder.rewardName.text = userLevelRewardItem.rewardItem.name
        holder.unlockedByLevelName.text = userLevelRewardItem.unlockedBy.name
        val itemImageUrl = userLevelRewardItem.rewardItem.imageUrl

        imageLoader.loadImage(itemImageUrl, holder.imageView, imageOptions)

        val unlockedBy = userLevelRewardItem.unlockedBy
        val groupTintColor = ColorStateList.valueOf(unlockedBy.group.tintColor)
        ViewCompat.setBackgroundTintList(holder.unlockedByLevelName, groupTintColor)
        // Holders are recycled, so the unlocked branch must clear the tint, or a tile reused from
        // a locked reward would keep it.
        if (userLevelRewardItem.isLocked) {
            ImageViewCompat.setImageTintList(holder.imageView, groupTintColor)
        } else {
            ImageViewCompat.setImageTintList(holder.imageView, null)
        }

        // Opacity is also set on every bind, 0.5 when locked and 1 otherwise, so reused tiles
        // reset.
        holder.itemView.alpha = if (userLevelRewardItem.isLocked) 0.5f else 1f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = parent.inflate(false, R.layout.sns_level_reward_tile)
        return LevelRewardItemViewHolder(rootView)
    }

    /**
     * Built lazily on first bind and then shared by every tile.
     */
    private val imageOptions: SnsImageLoader.Options by lazy {
        SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply { errorDrawable = R.drawable.sns_ic_null_box })
    }

}
