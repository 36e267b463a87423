package io.wondrous.sns.broadcast.end.streamer

import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevel

// The next level is the first one above the current points; at the top level it is the current one.
private fun LevelCatalog.toStreamerUserLevel(points: Long): UserLevel {
    val currentLevel = findCurrentLevelForPoints(points, streamer)
    val nextLevel = streamer.firstOrNull { points < it.pointsRequired } ?: findCurrentLevelForPoints(points, streamer)
    return UserLevel(points, currentLevel, nextLevel)
}

/**
 * Returns the last level whose requirement is met, e.g. 120 points over levels at 0, 100 and 250
 * gives 100; throws if none qualifies.
 */
fun findCurrentLevelForPoints(currentPoints: Long, levels: List<Level>): Level {
    return levels.last { it.pointsRequired <= currentPoints }
}
