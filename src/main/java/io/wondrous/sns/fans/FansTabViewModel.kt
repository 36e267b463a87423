/*
 * Turns fan-tab models into diamond totals for the UI, and reports load progress and failures on a
 * separate content-state stream. Each model pushed into modelSubject emits LOADING, then loads
 * from either the broadcast or the leaderboards, then emits CONTENT or an error state. Leaderboard
 * and economy config are also combined into in-stream display flags. Each emission on
 * showDiamondsInfoSubject is turned into the latest gifts and cashout settings. diamonds emits
 * nothing until a model has been pushed.
 */
package io.wondrous.sns.fans

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel

import com.meetme.util.androidx.lifecycle.toLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.extensions.isNetworkException

import javax.inject.Inject

import sns.option.Option

class FansTabViewModel @Inject constructor(
    private val snsLeaderboardsRepository: SnsLeaderboardsRepository,
    private val broadcastRepository: BroadcastRepository,
    private val videoRepository: VideoRepository,
    private val configRepository: ConfigRepository,
    snsFeatures: SnsFeatures,
    snsTracker: SnsTracker
) : ViewModel() {

    /**
     * A BehaviorSubject replays its latest model to a new subscriber, so a model pushed before
     * diamonds is subscribed is still loaded.
     */
    val modelSubject = BehaviorSubject.create<FansTabModel>()
    /**
     * A PublishSubject replays nothing. States emitted before contentState has a subscriber are
     * lost, so observers should subscribe before a model is pushed.
     */
    private val contentStateSubject: PublishSubject<ContentState> = PublishSubject.create()

    /**
     * Each model sets LOADING, then loads. A non-empty broadcastId pairs the broadcast's lifetime
     * and total diamonds with the week score. Otherwise it uses the all-time and week leaderboard
     * scores, with total 0 and no broadcast. switchMap drops the earlier load when a new model
     * arrives, so only the latest model's result is delivered.
     */
    val diamonds: LiveData<FansTabOptionalBroadcastModel> =
        modelSubject.doOnNext { contentStateSubject.onNext(ContentState.LOADING) }.switchMap { model ->
            (
                model.broadcastId?.takeIf { it.isNotEmpty() }?.let { broadcastId ->
                    videoRepository.getBroadcast(broadcastId)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .zipWith(
                            getWeekDiamonds(model.userId).subscribeOn(Schedulers.io()),
                            BiFunction { broadcast: SnsVideo, weekScore: Long ->
                                FansTabOptionalBroadcastModel(
                                    model.userId, broadcast.broadcasterLifetimeDiamonds, weekScore, broadcast.totalDiamonds, broadcast)
                            })
                } ?: Observable.zip(
                    snsLeaderboardsRepository.getLeaderboardRecord(model.userId, "DMD", "ALL")
                        .map { it.score }
                        .toObservable()
                        .subscribeOn(Schedulers.io()),
                    getWeekDiamonds(model.userId).subscribeOn(Schedulers.io()),
                    BiFunction { allScore: Long, weekScore: Long ->
                        FansTabOptionalBroadcastModel(model.userId, allScore, weekScore, 0L, null)
                    })
            )
                .map { Option.some(it) as Option<FansTabOptionalBroadcastModel> }
                .onErrorResumeNext { error: Throwable ->
                    contentStateSubject.onNext(if (error.isNetworkException() || error is ConnectionFailedException) ContentState.ERROR_NO_CONNECTION else ContentState.ERROR)
                    // Option.None stands for a failed load so the error ends only this inner
                    // stream. Because the catch sits inside switchMap, the outer chain stays alive
                    // and later models still load. The filter below drops the None, so no CONTENT
                    // state follows the error state.
                    Observable.just<Option<FansTabOptionalBroadcastModel>>(Option.None)
                }
                .filter { it.isSome } // Errors are reported through contentState, so the empty value is dropped
                .map { it.get() }
        }.doOnNext { contentStateSubject.onNext(ContentState.CONTENT) }.subscribeOn(Schedulers.io())
            .toLiveDataStream()

    /**
     * hide() exposes only the Observable side, so callers can read states but cannot push them.
     */
    val contentState: Observable<ContentState> = contentStateSubject.hide()

    /**
     * The user's diamonds score of the current week.
     */
    fun getWeekDiamonds(userId: String): Observable<Long> =
        snsLeaderboardsRepository.getLeaderboardRecord(userId, "DMD", "WEEK")
            .map { it.score }
            .toObservable()

    /**
     * Equality as a data class lets distinctUntilChanged on inStreamLeaderboardInfo compare two
     * values field by field.
     */
    data class InStreamLeaderboardInfo(
        val isLeaderboardEnabled: Boolean,
        val isGiftsEnabled: Boolean
    )

    /**
     * combineLatest first emits once both configs have emitted, then again on each change to
     * either one. For example, leaderboard enabled true and gifts false give (true, false). If a
     * later config change yields the same pair, distinctUntilChanged suppresses it.
     */
    val inStreamLeaderboardInfo: LiveData<InStreamLeaderboardInfo> =
        Observable.combineLatest(
            configRepository.getLeaderboardConfig(),
            configRepository.getEconomyConfig(),
            BiFunction { leaderboardConfig, economyConfig ->
                InStreamLeaderboardInfo(leaderboardConfig.isEnabledInStream, economyConfig.isGiftsEnabled)
            }
        )
            .subscribeOn(Schedulers.io())
            // Deliver on the main thread
            .observeOn(AndroidSchedulers.mainThread())
            .toLiveData()
            .run { (this).distinctUntilChanged() }

    /**
     * Economy flags sent on showDiamondsInfo, one per trigger emission.
     */
    data class ShowDiamondsInfo (
        val giftsEnabled: Boolean,
        val cashoutEnabled: Boolean
    )

    /**
     * Each value pushed here emits the current economy flags on showDiamondsInfo. Pushes made
     * before showDiamondsInfo is subscribed, or before the economy config has emitted, produce
     * nothing.
     */
    val showDiamondsInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * switchMap resubscribes to the trigger whenever the economy config changes, so each later
     * push reports the newest flags. A config change alone emits nothing.
     */
    val showDiamondsInfo: Observable<ShowDiamondsInfo> =
        configRepository.getEconomyConfig().map { ShowDiamondsInfo(
                it.isGiftsEnabled,
                it.isCashoutEnabled) }
            .switchMap { info ->
                showDiamondsInfoSubject
                    .observeOn(Schedulers.io())
                    .map { info }
            }.subscribeOn(Schedulers.io())
}
