/*
 * Shows a streamer's diamond and fan totals in one tools-menu row. Each total sits in its own stat
 * view with a label in the matching plural form, and tapping a stat reports the item with that
 * stat's route. The tap handlers are set once at construction and read whichever item `bind` last
 * stored, so they follow the holder as it is reused.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.toolsmenu.StreamerStats
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.ui.views.SnsStreamStatsHorizontalView
import sns.core.R

class StreamerStatsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val clickListener: OnMenuItemClickListener
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_streamer_stats_view, parent, false)) {

    private val fansView: SnsStreamStatsHorizontalView = itemView.findViewById(R.id.fans_stats)
    private val diamondsView: SnsStreamStatsHorizontalView = itemView.findViewById(R.id.diamonds_stats)

    init {
        // A tap before any item is bound does nothing, because `mItem` is still null then.
        fansView.setOnClickListener { mItem?.let { clickListener.onItemClicked(it, NavigationRoute.FANS, absoluteAdapterPosition) } }
        diamondsView.setOnClickListener { mItem?.let { clickListener.onItemClicked(it, NavigationRoute.DIAMONDS, absoluteAdapterPosition) } }
    }

    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        // The cast holds only because the adapter creates this holder just for view type 2, which
        // it assigns to `StreamerStats` alone.
        val streamerStats = mItem as StreamerStats
        streamerStats.diamondsCount.toInt().let {
            // `getQuantityString` picks the label form from the count, so a count of 1 can read in
            // the singular and 5 in the plural.
            diamondsView.mLabel.apply { text = resources.getQuantityString(R.plurals.sns_streamer_profile_diamonds, it) }
            diamondsView.setStatCount(it)
        }
        streamerStats.fansCount.let {
            fansView.mLabel.apply { text = resources.getQuantityString(R.plurals.sns_live_tools_menu_fans_label, it) }
            fansView.setStatCount(it)
        }
    }

}
