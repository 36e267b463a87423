package io.wondrous.sns.streamerprofile

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource

/**
 * The conversion from LevelProfileBadgeNameUrl into LevelProfileBadgeItem requires the config for the
 * urls.
 */
class LevelBadgeSourceUseCase(
    val levelRepository: LevelRepository,
    val configRepository: ConfigRepository,
    val screenDpi: Int,
) {
    // One shared subscription to the levels config, replayed to every later subscriber
    val config: Observable<LevelsConfig> = configRepository.levelsConfig.replay().refCount()

    /**
     * Level name with its json url, before the config's base url is known.
     */
    data class LevelProfileBadgeNameUrl(
        val levelName: String,
        val jsonUrl: String
    )

    /**
     * Level name with a badge source whose url resolves against the config base url and the screen
     * dpi.
     */
    data class LevelProfileBadgeItem(
        val levelName: String,
        val source: LevelBadgeSource
    )
}
