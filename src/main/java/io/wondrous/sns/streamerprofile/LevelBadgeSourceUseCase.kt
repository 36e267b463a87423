package io.wondrous.sns.streamerprofile

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource
import io.wondrous.sns.levels.view.badge.profile.LevelDpiResolver
import io.wondrous.sns.levels.view.badge.profile.LevelUrlResolver
import io.wondrous.sns.levels.view.badge.profile.UrlLevelBadgeSource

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

    /**
     * The streamer level badge of the profile: the current streamer level's name and badge json,
     * resolved against the config's asset base url at this screen's dpi. Nothing is emitted when
     * the config hides the streamer profile badge, has no asset base url, or the profile has no
     * streamer level with a badge.
     */
    fun streamerBadge(profile: StreamerProfile): Observable<LevelProfileBadgeItem> {
        val level = profile.userLevelProfile?.streamer?.currentLevel
        val jsonUrl = level?.badgeJsonUrl ?: return Observable.empty()
        val nameUrl = LevelProfileBadgeNameUrl(level.name, jsonUrl)
        return config
            .filter { it.shouldShowStreamerProfileBadge && it.assetBaseUrl != null }
            .map { badgeItem(nameUrl, it.assetBaseUrl!!) }
    }

    fun badgeItem(nameUrl: LevelProfileBadgeNameUrl, baseUrl: String): LevelProfileBadgeItem =
        LevelProfileBadgeItem(
            nameUrl.levelName,
            UrlLevelBadgeSource(nameUrl.jsonUrl, LevelUrlResolver(baseUrl, LevelDpiResolver(screenDpi)))
        )
}
