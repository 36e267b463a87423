/*
 * Shows the streamer's level in the tools menu: a rounded badge, the level name, a single-segment
 * progress bar and a line saying how many points remain until the next level. The bar colors are
 * resolved from the theme once per holder in init, while each bind redraws the level data. Taps
 * report the streamer-rank route.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.levels.util.LevelUtils
import io.wondrous.sns.toolsmenu.StreamerRank
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.util.SnsTheme
import java.text.NumberFormat
import java.util.Locale
import sns.core.R
import sns.vip.view.SnsSegmentedProgressView

class StreamerRankViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val clickListener: OnMenuItemClickListener,
    private val imageLoader: SnsImageLoader
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_streamer_rank_view, parent, false)) {

    private val levelBadgeImage: ImageView = itemView.findViewById(R.id.sns_live_tools_level_badge)
    private val levelName: TextView = itemView.findViewById(R.id.sns_progress_title)
    private val progressLabel: TextView = itemView.findViewById(R.id.sns_progress_subtitle)
    private val levelProgressBar: SnsSegmentedProgressView = itemView.findViewById(R.id.sns_progress_bar)

    /**
     * Created once with the device locale at construction, so 12000 points formats as "12,000" in
     * an English locale.
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    private val imageLoaderOptions by lazy {
        // The rank badge with rounded corners
        SnsImageLoader.Options.Builder().rounded().build()
    }

    init {
        itemView.setOnClickListener { clickListener.onItemClicked(mItem, NavigationRoute.STREAMER_RANK, adapterPosition) }
        val context = itemView.context
        // Only the attributes' resource ids are used, so the theme must point them at color
        // resources; the bar then gets one segment built from the start and end colors.
        val startColor = ContextCompat.getColor(context, SnsTheme.resolveAttribute(context, R.attr.snsStreamerProgressColorStart).resourceId)
        val endColor = ContextCompat.getColor(context, SnsTheme.resolveAttribute(context, R.attr.snsStreamerProgressColorEnd).resourceId)
        levelProgressBar.setSegments(listOf(SnsSegmentedProgressView.Segment(startColor, endColor, 0)))
    }

    @SuppressLint("SetTextI18n")
    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        item as StreamerRank
        val userLevel = item.userLevel
        LevelUtils.setLevelProgress(levelProgressBar, userLevel)
        levelName.text = userLevel.currentLevel.name
        // The badge loads with the rounded options, which are built on first use and then reused.
        imageLoader.loadImage(userLevel.currentLevel.mediumImageUrl, levelBadgeImage, imageLoaderOptions)
        // For pointsRequired 1500 and totalPoints 1200 this is 300, shown in the label; at 0 or
        // below, the label is hidden.
        val levelPointsLeft = userLevel.nextLevel.pointsRequired - userLevel.totalPoints
        val progressLabelTextRes = R.string.sns_tools_menu_streamer_levels_progress
        progressLabel.text = itemView.resources.getString(progressLabelTextRes, formatter.format(levelPointsLeft), userLevel.nextLevel.name)
        progressLabel.visibility = if (levelPointsLeft > 0) View.VISIBLE else View.GONE
    }
}
