/*
 * Sets a fixed gift icon and the "more" text once, in init, because the bound item is Unit and
 * nothing changes per position. It clears the text's compound drawables so the gift item layout it
 * reuses shows no extra icons.
 */
package io.wondrous.sns.economy.reaction

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import sns.core.R

class ReactionGiftsPanelMoreViewHolder(itemView: View) : RecyclerViewHolder<Unit, View>(itemView) {

    init {
        itemView.findViewById<ImageView>(R.id.sns_gifts_reaction_item_image).apply {
            setImageResource(R.drawable.sns_ic_gift_40dp)
        }
        itemView.findViewById<TextView>(R.id.sns_gifts_reaction_item_text).apply {
            setText(sns.common.ui.R.string.sns_more_excl)
            setCompoundDrawables(null, null, null, null)
        }
    }
}
