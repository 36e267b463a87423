/*
 * Shows a streamer's level as a badge image, a level name and a single-segment progress bar, all
 * taken from one inflated layout. Construction inflates the layout and colours the bar from two
 * theme attributes, so the theme must define both. Callers then set the name and the progress
 * separately. The badge image is exposed for callers to fill.
 */
package io.wondrous.sns.livetools

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.levels.util.LevelUtils
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.inflate
import sns.core.R
import sns.vip.view.SnsSegmentedProgressView
import sns.vip.view.SnsSegmentedProgressView.Segment

/**
 * The default style attribute lets the theme restyle this view when the XML gives no style.
 */
class LiveToolsLevelProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, @AttrRes defStyle: Int = R.attr.snsStreamerToolsLevelProgressLayoutStyle
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Public because this class never loads an image into it; the caller does.
     */
    val levelBadgeImage: ImageView
    private val levelName: TextView
    private val levelProgressBar: SnsSegmentedProgressView

    init {
        // Attach layout
        this.inflate(R.layout.sns_live_tools_level_progress_view, true)
        levelBadgeImage = findViewById(R.id.sns_live_tools_level_badge)
        levelName = findViewById(R.id.sns_live_tools_level_name)

        // Both colour ends are read as resource ids and passed to ContextCompat.getColor, so each
        // attribute should reference a colour resource.
        levelProgressBar = findViewById<SnsSegmentedProgressView>(R.id.sns_live_tools_level_progress_bar).also { progressBar ->
            val progressStartResId = SnsTheme.resolveAttribute(context, R.attr.snsStreamerProgressColorStart).resourceId
            val progressEndResId = SnsTheme.resolveAttribute(context, R.attr.snsStreamerProgressColorEnd).resourceId
            // The bar gets exactly one segment, going from the start colour to the end colour.
            progressBar.setSegments(listOf(Segment(
                    ContextCompat.getColor(context, progressStartResId),
                    ContextCompat.getColor(context, progressEndResId),
                    0)
            ))
        }
    }

    fun setCurrentLevelName(name: String) {
        levelName.text = name
    }

    /**
     * LevelUtils derives the fill from the level; this view only hands over its bar.
     */
    fun setProgress(userLevel: UserLevel) {
        LevelUtils.setLevelProgress(levelProgressBar, userLevel)
    }
}
