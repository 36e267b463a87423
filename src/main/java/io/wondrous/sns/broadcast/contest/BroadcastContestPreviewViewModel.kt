/*
 * Turns contest config, enabled flags and the current broadcast mode into streams that a contest
 * preview screen subscribes to. Callers push the mode into broadcastModeSubject and tapped contest
 * ids into contestSelected. The enabled and contests streams stay silent until a first mode
 * arrives. The contests stream picks a flag stream by icon placement and reloads the user's
 * contests whenever that flag emits. It wraps each list or load error in a Result.
 */
package io.wondrous.sns.broadcast.contest

import androidx.lifecycle.ViewModel

import com.meetme.util.time.SnsClock

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.BroadcastContestViewModel
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.config.ContestsConfig
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.data.model.SnsTimedIconPlacement

import javax.inject.Inject
import javax.inject.Named

import kotlin.Pair
import kotlin.Result

class BroadcastContestPreviewViewModel @Inject constructor(
    @Named("args:userId") val userId: String,
    @Named("args:isBannerClickedByViewer") val isBannerClickedByViewer: Boolean,
    val iconPlacement: SnsTimedIconPlacement,
    val contestsRepository: ContestsRepository,
    val configRepository: ConfigRepository,
    val contestsViewModel: BroadcastContestViewModel,
    val clock: SnsClock
) : ViewModel() {

    /**
     * A PublishSubject, so ids pushed while navigateToLeaderboard has no subscriber are dropped.
     */
    val contestSelected = PublishSubject.create<String>() // contest Id
    /**
     * Replays the latest mode to new subscribers; every switchMap over it restarts its inner
     * stream on a mode change.
     */
    val broadcastModeSubject = BehaviorSubject.create<BroadcastMode>()
    /**
     * Shared by the three mapped streams below: replay().refCount() keeps one upstream
     * subscription while any subscriber exists and hands earlier configs to later ones.
     */
    private val contestsConfig: Observable<ContestsConfig> = configRepository.getContestsConfig()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val showNextDelayMs: Observable<Long> = contestsConfig.map { it.streamShowNextTimeMs }
    val showDiamondsProgress: Observable<Boolean> = contestsConfig.map { it.diamondsToNextPlaceEnabled }
    val diamondsToNextPlaceTimeMs: Observable<Long> = contestsConfig.map { it.diamondsToNextPlaceTimeMs }
    val contestsEnabled: Observable<Boolean> = Observable.just(isBannerClickedByViewer).flatMap {
        // Checks if contests are enabled for streamers or viewers
        val isViewerContestsEnabled = if (it) {
            // A true flag selects the streamer setting and false the viewer setting.
            contestsViewModel.isEnabledForStreamer
        } else {
            contestsViewModel.isEnabledForViewer
        }
        broadcastModeSubject.switchMap {
            //And if user is in a battle we need to check for separate configuration flags.
            if (it == BroadcastMode.Battle) {
                // Emits only once both flags have a value and ANDs them, so true with false gives
                // false.
                Observable.combineLatest(
                    isViewerContestsEnabled,
                    contestsViewModel.isEnabledInBattles,
                    BiFunction<Boolean, Boolean, Boolean> { enabled, enabledInBattles -> enabled && enabledInBattles }
                )
            } else {
                isViewerContestsEnabled
            }
        }
    }
    /**
     * A constant false when the flag is true; otherwise it follows the viewer setting, or the
     * battle-specific one while the mode is Battle.
     */
    val viewerContestsEnabled: Observable<Boolean> = Observable.just(isBannerClickedByViewer).flatMap { isBannerClickedByViewer ->
        if (!isBannerClickedByViewer) {
            broadcastModeSubject.switchMap {
                if (it == BroadcastMode.Battle) {
                    contestsViewModel.isViewerContestsEnabledInBattles
                } else {
                    contestsViewModel.isViewerContestsEnabled
                }
            }
        } else {
            Observable.just(false)
        }
    }
    val contests: Observable<Result<List<SnsUserContest>>> = Observable.just(iconPlacement)
        .switchMap {
            if (it == SnsTimedIconPlacement.TOP) {
                contestsEnabled
            } else {
                viewerContestsEnabled
            }
        }.switchMap {
            val isContestsEnabled = it
            // Starts from an empty list. Each new list is split by index: an item whose
            // predecessor at that index in the previous list ended at or before now moves to the
            // front, keeping its order. With now 200 and previous end times [500, 100], a new [X,
            // Y] becomes [Y, X]. An index past the previous list counts as not ended, and skip(1)
            // drops the empty seed.
            val userContests = contestsRepository.getUserContests(userId, iconPlacement).scan(listOf<SnsUserContest>()) { previousContests, currentContests ->
                val (completedContests, remainingContests) = currentContests.withIndex()
                    .partition { (previousContests.getOrNull(it.index)?.contest?.endTimeMs ?: Long.MAX_VALUE) <= clock.currentTime() }
                    .let { (completedContests, remainingContests) ->
                        completedContests.map { it.value } to remainingContests.map { it.value }
                    }
                completedContests + remainingContests
            }
                .skip(1)
                .distinctUntilChanged()
            Observable.combineLatest(
                userContests,
                broadcastModeSubject,
                BiFunction<List<SnsUserContest>, BroadcastMode, List<SnsUserContest>> { contests, broadcastMode ->
                    if (isContestsEnabled || broadcastMode != BroadcastMode.Battle) {
                        contests
                    } else listOf()
                }
            )
                .map { Result.success(it) }
                .onErrorReturn { error -> Result.failure(error) }
                .subscribeOn(Schedulers.io())
        }
    /**
     * Pairs each tapped id with the constructor flag; hide() stops callers from casting it back to
     * the subject.
     */
    val navigateToLeaderboard: Observable<Pair<String, Boolean>> = contestSelected.hide().map { it to isBannerClickedByViewer }
}
