/*
 * Starts with a legacy stats child, forwards each setter to whichever child is current, and caches
 * the values. The first showBadge swaps in the badge child and replays the cached values into it.
 * Later calls reach the badge child directly.
 */
package io.wondrous.sns.streamerprofile.stats

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource

/**
 * View that wraps legacy solution for stats, and new badge-enabled one.
 */
class StreamerProfileWrapperStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : StreamerProfileStatsView(context, attrs, defStyleAttr) {

    private var currentStatsView: StreamerProfileStatsView
    /**
     * Minus one and an empty name mean the value is not yet set; showBadge replays only counts of
     * zero or more and non-blank names.
     */
    private var diamondsCount: Long = -1
    private var followersCount = -1
    private var winsCount = -1
    private var levelName = ""

    override fun setDiamondsCount(count: Long) {
        diamondsCount = count

        currentStatsView.setDiamondsCount(count)
    }

    override fun setFollowersCount(count: Int) {
        followersCount = count

        currentStatsView.setFollowersCount(count)
    }

    override fun setWinsCount(count: Int) {
        winsCount = count

        currentStatsView.setWinsCount(count)
    }

    override fun setLevelName(level: String) {
        levelName = level

        currentStatsView.setLevelName(level)
    }

    override fun showBadge(source: LevelBadgeSource) {
        // Reading badgeStatsView here creates and adds it on first use, so the legacy child is
        // removed once and the badge child stays attached.
        if (currentStatsView != badgeStatsView) {
            removeView(currentStatsView)
        }
        val badgeStatsView = badgeStatsView
        if (followersCount >= 0) {
            badgeStatsView.setFollowersCount(followersCount)
        }
        if (diamondsCount >= 0) {
            badgeStatsView.setDiamondsCount(diamondsCount)
        }
        if (winsCount >= 0) {
            badgeStatsView.setWinsCount(winsCount)
        }
        if (levelName.isNotBlank()) {
            badgeStatsView.setLevelName(levelName)
        }

        badgeStatsView.showBadge(source)
        currentStatsView = badgeStatsView
    }

    /**
     * Created only when a badge is first shown, then added as a child.
     */
    private val badgeStatsView by lazy {
        StreamerProfileBadgeStatsView(context).also { addView(it) }
    }

    init {
        clipChildren = false
        clipToPadding = false

        currentStatsView = StreamerProfileLegacyStatsView(context).also { addView(it) }
    }

    companion object
}
