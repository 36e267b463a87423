package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.model.levels.Level

/**
 * Checks whether a level's points threshold lies in the span a level change covered.
 */
fun LevelsViewerLevelChangedMessage.unlocksLevel(level: Level): Boolean {
    return if (previousLevel == null) {
        level.pointsRequired == newLevel.pointsRequired
    } else {
        // The range excludes the previous threshold and includes the new one: previous 100 and new
        // 500 unlock 300 and 500, but not 100.
        previousLevel.pointsRequired < level.pointsRequired && level.pointsRequired <= newLevel.pointsRequired
    }
}
