package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.model.levels.Level

/**
 * The viewer level badge of the shown user: Initialized until the level lookup answers, then
 * HasUserViewerLevel, NoLevel (none, or below the points the config asks for) or Error.
 */
sealed class MiniProfileUserViewerLevelState {

    object Initialized : MiniProfileUserViewerLevelState()

    data class HasUserViewerLevel(val userLevel: Level, val badgeEnabled: Boolean) : MiniProfileUserViewerLevelState()

    object NoLevel : MiniProfileUserViewerLevelState()

    object Error : MiniProfileUserViewerLevelState()
}
