/*
 * Draws the top-gifters row: a header with a trophy icon, then three slots holding the first,
 * second and third gifter with gold, silver and bronze trophies. The header text, the icon and the
 * row tap handler do not depend on the item, so they are set once at construction. `bind` then
 * only refreshes the three slots from the bound `TopGifters`.
 */
package io.wondrous.sns.toolsmenu.adapter

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.TopFanView
import io.wondrous.sns.toolsmenu.TopGifters
import io.wondrous.sns.toolsmenu.TrophyIcon
import sns.core.R

class TopGiftersViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickListener: OnMenuItemClickListener,
    private val imageLoader: SnsImageLoader
) : RecyclerViewHolder<ToolsMenuItem, View>(
    inflater.inflate(R.layout.sns_tools_menu_top_gifters_view, parent, false)
) {

    private val imageView: ImageView = itemView.findViewById(android.R.id.icon)
    private val topFan1: TopFanView = itemView.findViewById(R.id.top_gifter_1)
    private val topFan2: TopFanView = itemView.findViewById(R.id.top_gifter_2)
    private val topFan3: TopFanView = itemView.findViewById(R.id.top_gifter_3)

    init {
        itemView.findViewById<TextView>(android.R.id.text1).text = itemView.resources.getText(sns.common.ui.R.string.sns_top_gifters)
        imageView.setImageResource(R.drawable.sns_ic_trophy_32dp)

        // A tap anywhere on the row reports the bound item with the `TOP_GIFTERS` route and the
        // holder's current adapter position.
        itemView.setOnClickListener { clickListener.onItemClicked(mItem!!, NavigationRoute.TOP_GIFTERS, adapterPosition) }
    }

    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        // The adapter creates this holder only for view type 1, which it assigns to `TopGifters`
        // alone, so the cast matches.
        val topGifters = mItem as TopGifters
        // Rank fixes the slot and the trophy: `first` always fills slot 1 with gold, `second` slot
        // 2 with silver, and `third` slot 3 with bronze.
        topGifters.first.apply {
            topFan1.setTopGifterPhoto(imageLoader, this)
            topFan1.setTopGifterTrophy(TrophyIcon.Gold)
        }
        topGifters.second.apply {
            topFan2.setTopGifterPhoto(imageLoader, this)
            topFan2.setTopGifterTrophy(TrophyIcon.Silver)
        }
        topGifters.third.apply {
            topFan3.setTopGifterPhoto(imageLoader, this)
            topFan3.setTopGifterTrophy(TrophyIcon.Bronze)
        }
    }

}
