/*
 * Turns a UserLevel's points into a bar fill for either a plain ProgressBar or a segmented
 * progress view. Both overloads treat equal current and next level ids as the last level and fill
 * the bar completely.
 */
package io.wondrous.sns.levels.util

import android.widget.ProgressBar
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.util.extensions.setProgress
import sns.vip.view.SnsSegmentedProgressView

object LevelUtils {

    @JvmStatic
    @JvmOverloads
    fun setLevelProgress(bar: ProgressBar, level: UserLevel, animate: Boolean = false) {
        // On the last level the bar is simply filled
        if (level.currentLevel.id == level.nextLevel.id) {
            bar.progress = bar.max
            return
        }

        bar.setProgress(level.totalPoints, level.currentLevel.pointsRequired, level.nextLevel.pointsRequired, animate)
    }

    @JvmStatic
    fun setLevelProgress(bar: SnsSegmentedProgressView, userLevel: UserLevel) {
        val progress = if (userLevel.currentLevel.id == userLevel.nextLevel.id) {
            // If this is the last level then fill the bar
            1.0f
        } else {
            val pointsInCurrentLevel = userLevel.totalPoints - userLevel.currentLevel.pointsRequired
            val pointsToNextLevel = userLevel.nextLevel.pointsRequired - userLevel.currentLevel.pointsRequired
            // The fill is the fraction of the current level's span already earned. For example,
            // 150 total points with the current level at 100 and the next at 200 gives 50 / 100 =
            // 0.5.
            pointsInCurrentLevel.toFloat() / pointsToNextLevel.toFloat()
        }
        bar.progress = progress
    }
}
