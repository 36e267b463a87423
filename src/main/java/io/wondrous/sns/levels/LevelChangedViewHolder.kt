/*
 * Wraps one reward tile and looks up its image view once, when the holder is created.
 */
package io.wondrous.sns.levels

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sns.core.R

class LevelChangedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.sns_reward_image)
}
