/*
 * Holds the gift image and price text views of one row item, looked up once when the holder is
 * created.
 */
package io.wondrous.sns.mysterywheel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import sns.core.R

class GameGiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both lookups return null if the inflated layout lacks these ids.
     */
    val giftImage: ImageView = view.findViewById(R.id.sns_game_gift_image)
    val giftDiamonds: TextView = view.findViewById(R.id.sns_game_gift_diamonds)
}
