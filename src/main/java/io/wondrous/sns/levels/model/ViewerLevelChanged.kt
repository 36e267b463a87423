/*
 * Pairs the last level a viewer received with its reward items, which default to empty.
 */
package io.wondrous.sns.levels.model

import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelRewardItem

data class ViewerLevelChanged(
        val lastReceivedLevel: Level,
        val rewardItems: List<LevelRewardItem> = emptyList()
)
