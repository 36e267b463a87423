/*
 * Declares the common setters through which stats views receive counts, a level name and a badge
 * source. StreamerProfileWrapperStatsView uses them to forward calls to whichever concrete layout
 * is current.
 */
package io.wondrous.sns.streamerprofile.stats

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource

abstract class StreamerProfileStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun setDiamondsCount(count: Long)

    abstract fun setFollowersCount(count: Int)

    abstract fun setWinsCount(count: Int)

    abstract fun setLevelName(level: String)

    abstract fun showBadge(source: LevelBadgeSource)
}
