/*
 * Builds two streams for a levels info screen. Config flags are zipped into one
 * LevelInfoConfigData. The level catalog is mapped to the top group name for streamers or viewers,
 * as showToStreamer picks.
 */
package io.wondrous.sns.levels.info

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository

import javax.inject.Inject
import javax.inject.Named

class LevelsInfoViewModel @Inject constructor(
    @Named val showToStreamer: Boolean,
    configRepository: ConfigRepository,
    levelRepository: LevelRepository
) : ViewModel() {
    val levelInfoConfigData: Observable<LevelInfoConfigData>

    val levelsHighestGroupTitle: Observable<String>

    init {
        val levelsChallengesConfigObservable = configRepository.challengesConfig
                .map { it.enabled }
                .onErrorReturnItem(false)
        val levelsConfigObservable = configRepository.levelsConfig
                .map { it.shouldShowGrantedXp }
                .onErrorReturnItem(false)

        // zip pairs items by position, so it emits only once both flags arrive. The challenges
        // flag is the first constructor argument, though it is the second zip source.
        levelInfoConfigData = Observable.zip(levelsConfigObservable, levelsChallengesConfigObservable, BiFunction { levelsFeatureEnabled: Boolean, levelsChallengesEnabled: Boolean -> LevelInfoConfigData(levelsChallengesEnabled, levelsFeatureEnabled) })

        // maxOrNull uses the ordering the catalog entries define. An empty list gives an empty
        // title instead of null.
        levelsHighestGroupTitle = levelRepository.getCatalog()
            .subscribeOn(Schedulers.io())
            .map { catalog ->
                (if (showToStreamer) catalog.streamer else catalog.viewer).maxOrNull()?.group?.name.orEmpty()
            }
    }

}
