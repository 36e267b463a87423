/*
 * Holds a reward tile's image, reward name and unlocking-level label. Each is looked up by id
 * once, when the holder is built, so binding needn't search the view again.
 */
package io.wondrous.sns.levels.progress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sns.core.R

class LevelRewardItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.sns_reward_image)
    val rewardName: TextView = view.findViewById(R.id.sns_reward_name)
    val unlockedByLevelName: TextView = view.findViewById(R.id.sns_reward_level)
}
