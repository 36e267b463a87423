/*
 * Counts the streams a viewer attends and emits Unit once that count reaches the configured
 * minimum for the new challenges menu tooltip. Stream ids pushed into the private subject drive
 * the counter, but only while the tooltip config is enabled; a disabled config deletes the stored
 * count instead. The count lives in the preference rather than in this object.
 */
package io.wondrous.sns.challenges.usecase

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamViewCountPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.NewChallengesTooltipConfig
import javax.inject.Inject

class ChallengesStreamViewCountUseCase @Inject constructor(
    configRepository: ConfigRepository,
    private val challengesStreamViewCountPreference: ChallengesStreamViewCountPreference
) {

    /**
     * Observable for when show new challenges menu tooltip for viewer
     */
    val showNewChallengesMenuTooltipForViewer: Observable<Unit>

    /**
     * Stream ids; each new distinct id increases the stored viewer stream count.
     */
    val increaseStreamsSubject = PublishSubject.create<String>()

    init {
        val challengesConfigObservable = configRepository.challengesConfig
            .map { it.newChallengesDecorationConfig.viewerConfig.tooltipConfig }
            .doOnNext { newChallengesTooltipConfig ->
                // Challenges tooltip disabled, dont bother tracking number of viewer stream attendances
                if (!newChallengesTooltipConfig.enabled) challengesStreamViewCountPreference.delete()
            }
            .filter(NewChallengesTooltipConfig::enabled)

        // switchMap restarts the inner chain on each enabled config, so a new minimum applies at
        // once and distinctUntilChanged forgets the last id; PublishSubject does not buffer, so
        // ids pushed while no chain is subscribed are lost.
        showNewChallengesMenuTooltipForViewer = challengesConfigObservable
            .switchMap { newChallengesTooltipConfig ->
                increaseStreamsSubject
                    .distinctUntilChanged()
                    .doOnNext {
                        challengesStreamViewCountPreference.set(challengesStreamViewCountPreference.get() + 1)
                    }
                    .map {
                        val viewCount = challengesStreamViewCountPreference.get()
                        val minViewCount = newChallengesTooltipConfig.showEveryNStreams

                        // With showEveryNStreams 3 and a stored 2, the next id stores 3 and 3
                        // >= 3 emits; each later distinct id emits again, since the count only
                        // grows.
                        viewCount >= minViewCount
                    }
            }
            .filter { shouldShowTip -> shouldShowTip }
            .map { }
    }
}
