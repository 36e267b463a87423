/*
 * Shows a viewer's current level and how far the next level is. `bind` reads everything from the
 * item's `userLevel`: the badge image and short name, the level group's name, a one-segment
 * progress bar tinted with the group color, and a line giving the points still needed. The number
 * formatter and the image options are created per holder and reused on every later bind.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.levels.util.LevelUtils
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.ViewerLevel
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.util.extensions.getColor
import java.text.NumberFormat
import java.util.Locale
import kotlin.collections.listOf
import sns.core.R
import sns.vip.view.SnsSegmentedProgressView

internal class ViewerLevelViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val clickListener: OnMenuItemClickListener,
    private val imageLoader: SnsImageLoader
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_viewer_level_view, parent, false)) {

    private val levelBadgeImage: ImageView = itemView.findViewById(R.id.sns_live_tools_level_badge)
    private val levelBadgeLabel: TextView = itemView.findViewById(R.id.sns_live_tools_level_badge_label)
    private val levelName: TextView = itemView.findViewById(R.id.sns_progress_title)
    private val progressLabel: TextView = itemView.findViewById(R.id.sns_progress_subtitle)
    private val levelProgressBar: SnsSegmentedProgressView = itemView.findViewById(R.id.sns_progress_bar)

    /**
     * The default locale is read once, when the holder is created, so grouping follows that
     * locale: in US English, 12345 is shown as "12,345".
     */
    private val formatter = NumberFormat.getInstance(Locale.getDefault())
    /**
     * Built lazily on first use, then kept for this holder's later binds.
     */
    private val imageLoaderOptions by lazy {
        // Fit inside the view, not cut to a circle
        SnsImageLoader.Options.Builder().centerInside().build()
    }

    init {
        itemView.setOnClickListener { mItem?.let { clickListener.onItemClicked(it, NavigationRoute.VIEWER_LEVEL, adapterPosition) } }
    }

    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)

        val userLevel = (item as ViewerLevel).userLevel
        userLevel.currentLevel.let {
            val color = it.group.tintColor
            // A single segment uses the group tint, paired with the same tint blended toward
            // black. At a blend of 0.38, each color channel keeps 62%, so a channel value of 200
            // becomes about 124.
            val segments = listOf(
                SnsSegmentedProgressView.Segment(
                    color,
                    ColorUtils.blendARGB(
                        color,
                        getColor(com.meetme.util.android.R.color.black),
                        MISSED_SEGMENT_BLEND
                    )
                )
            )
            levelProgressBar.setSegments(segments)
            // The progress is applied after the segment colors, so both are in place for the
            // current level.
            LevelUtils.setLevelProgress(levelProgressBar, userLevel)
            levelName.text = it.group.name
            val shortName = it.shortName
            levelBadgeLabel.text = shortName
            // The label is made visible again on every bind, whatever state the reused view was
            // left in.
            levelBadgeLabel.isVisible = true
            imageLoader.loadImage(
                it.mediumImageUrl,
                levelBadgeImage,
                imageLoaderOptions
            )
        }

        // If the next level needs 5000 points and the viewer has 4200, then 800 points remain,
        // shown in locale format together with the next level's name.
        val pointsRemaining = userLevel.nextLevel.pointsRequired - userLevel.totalPoints
        val levelsProgress = itemView.resources.getString(
            R.string.sns_tools_menu_levels_progress,
            formatter.format(pointsRemaining),
            userLevel.nextLevel.name
        )
        progressLabel.text = levelsProgress
        // The line is hidden whenever the result is zero or negative: for example, 5100 points
        // against a 5000-point threshold gives -100, so no line is shown.
        progressLabel.isVisible = pointsRemaining > 0L
    }

    companion object {
        /**
         * The fraction of black mixed into the tint to make the segment's second color.
         */
        private const val MISSED_SEGMENT_BLEND = 0.38F
    }
}
