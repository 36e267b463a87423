/*
 * A reward with its unlocking level and the user's current points.
 */
package io.wondrous.sns.levels.progress

import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelRewardItem

data class UserLevelRewardItem(
        val rewardItem: LevelRewardItem,
        val unlockedBy: Level,
        val currentUserPoints: Long
) {
    /**
     * Computed once at construction. For example, 90 points against 100 required is locked, while
     * 100 points is unlocked.
     */
    val isLocked: Boolean = currentUserPoints < unlockedBy.pointsRequired
}
