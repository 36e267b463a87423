/*
 * Renders the VIP status row of the tools menu. The constructor inflates the row layout and caches
 * its badge image, title, subtitle and segmented progress bar. bind then fills these views from a
 * VipInfo item. A click anywhere on the row hands the currently held item, the VIP route and the
 * holder's adapter position to the shared click listener. The remaining-time formatter is built
 * once per holder from the row's context and reused on every bind.
 */
package io.wondrous.sns.toolsmenu.adapter

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.meetme.util.android.recyclerview.RecyclerViewHolder

import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.VipInfo
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.getString

import java.util.concurrent.TimeUnit

import sns.core.R
import sns.vip.progress.VipProgressRemainingTimeFormatter
import sns.vip.utils.SnsBadgeTierUtils
import sns.vip.view.SnsSegmentedProgressView

internal class VipStatusViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val clickListener: OnMenuItemClickListener
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_vip_view, parent, false)) {
    private val vipBadgeImage: ImageView = itemView.findViewById(R.id.sns_live_tools_vip_badge)
    private val vipLabel: TextView = itemView.findViewById(R.id.sns_progress_title)
    private val vipResetLabel: TextView = itemView.findViewById(R.id.sns_progress_subtitle)
    private val vipProgressBar: SnsSegmentedProgressView = itemView.findViewById(R.id.sns_progress_bar)
    private val formatter = VipProgressRemainingTimeFormatter(itemView.context)

    init {
        // The item is read when the click happens, so a click before any item is held does
        // nothing. The position reported is the one current at the click, not the one at bind.
        itemView.setOnClickListener { mItem?.let { clickListener.onItemClicked(it, NavigationRoute.VIP, adapterPosition) } }
    }

    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        // This is an unchecked cast: binding any ToolsMenuItem that is not a VipInfo throws
        // ClassCastException.
        val info = item as VipInfo
        val timeLeft = info.expirationMillis
        val vipTier = info.badgeTier
        val progress = info.progress
        // Only TIER_NONE gets a single tier-1 gradient segment; every other tier gets the three
        // tier gradients in the order 1, 2, 3.
        val segmentList: List<SnsSegmentedProgressView.Segment> = when (vipTier) {
            SnsBadgeTier.TIER_NONE -> {
                listOf(SnsSegmentedProgressView.Segment(
                        getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_1),
                        getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_1)))
            }
            else -> {
                listOf(
                        SnsSegmentedProgressView.Segment(
                                getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_1),
                                getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_1)),
                        SnsSegmentedProgressView.Segment(
                                getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_2),
                                getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_2)),
                        SnsSegmentedProgressView.Segment(
                                getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_3),
                                getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_3))
                )
            }
        }
        vipProgressBar.apply {
            setSegments(segmentList)
            this.progress = progress
        }
        val vipLabelString = itemView.resources.getString(sns.vip.res.R.string.sns_vip_settings_progress)

        vipLabel.text = vipLabelString
        SnsBadgeTierUtils.applyToImageView(vipTier, vipBadgeImage)
        // toDays truncates, so 36 hours (129,600,000 ms) gives 1 and shows the days-left string.
        // 23 hours gives 0 and falls through to the formatter, as does a zero or negative value.
        val daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeft).toInt()
        val lastDate = if (daysLeft < 1) {
            // Insert date long (as millis)
            formatter.format(timeLeft)
        } else {
            // Insert days to go
            getString(sns.vip.res.R.string.sns_vip_settings_progress_days_left, daysLeft)
        }
        vipResetLabel.text = lastDate
    }

}
