package io.wondrous.sns.levels.info

/**
 * Opens the levels info screen that fits the progress screen (streamer or viewer levels).
 */
interface LevelInfoNavigator {
    fun navigateToLevelInfo()
}
