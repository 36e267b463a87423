/*
 * Opens the streamer levels info screen by passing the request to the injected navigation
 * controller.
 */
package io.wondrous.sns.levels.info

import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject

internal class LevelStreamerInfoNavigator @Inject constructor(
    private val navigator: NavigationController
) : LevelInfoNavigator {

    override fun navigateToLevelInfo() {
        navigator.navigateToStreamerLevelsInfo()
    }
}
