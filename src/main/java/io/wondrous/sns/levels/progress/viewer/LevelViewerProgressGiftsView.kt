/*
 * Custom layout showing a user's current level, a progress bar and a badge telling how many XP
 * remain until the next level. Callers set it up through applyLevel, which fills every part from
 * one UserLevel and then makes the view visible. Clicks anywhere on the layout go to
 * onViewClickListener.
 */
package io.wondrous.sns.levels.progress.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.squareup.phrase.Phrase
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter
import io.wondrous.sns.levels.util.LevelUtils
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

class LevelViewerProgressGiftsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val levelBadge: TextView
    private val nextLevelBadge: TextView
    private val progressBar: ProgressBar
    /**
     * Formats the XP count in the next-level badge, and callers can replace it.
     */
    var formatter: LevelProgressPointsFormatter
    var onViewClickListener: OnClickListener? = null

    init {
        inflate(R.layout.sns_level_viewer_gift_progress, true)
        levelBadge = findViewById(R.id.sns_gift_viewer_level_badge)
        nextLevelBadge = findViewById(R.id.sns_gift_viewer_to_next_level_badge)
        progressBar = findViewById(R.id.sns_live_tools_level_progress_bar)
        formatter = LevelProgressPointsFormatter(context, R.string.sns_levels_xp_format)

        // Forwarding keeps the listener swappable after construction; with no listener set, a
        // click does nothing.
        setOnClickListener { v -> onViewClickListener?.onClick(v) }
    }

    fun applyLevel(userLevel : UserLevel){
        val currentLevel = userLevel.currentLevel

        // The background is reset on each call.
        background = ContextCompat.getDrawable(context, sns.common.ui.R.drawable.sns_shape_rect_corners_top_32dp)

        levelBadge.apply {
            text = currentLevel.name
        }

        LevelUtils.setLevelProgress(progressBar, userLevel, false)

        // Next-level
        with(nextLevelBadge) {
            // For example, a next level needing 5000 points with 4200 total gives 800. At 0 or
            // below the badge is hidden, though its text is still set.
            val xpToNextLevel = userLevel.nextLevel.pointsRequired -
                    userLevel.totalPoints  // points to next level

            val shouldBeVisible = xpToNextLevel > 0

            setVisible(shouldBeVisible)

            nextLevelBadge.text = Phrase.from(context, R.string.sns_level_viewer_xp_badge)
                .put("xp_points", formatter.format(xpToNextLevel))
                .put("level_name", userLevel.nextLevel.name)
                .format()
        }

        visibility = View.VISIBLE
    }

}
