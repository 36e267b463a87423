/*
 * Produces a live preview's state as one RxJava stream. Page-visible and reload signals re-emit
 * the current broadcast as Loading or Empty. A timer started on the first frame emits Overtime
 * once the play-time limit passes. Connectivity, closed, connection-error and removal inputs are
 * merged in. The stream starts at Initial and drops repeats, and when source info is injected,
 * Loaded, Overtime, Empty and ConnectionError states are tracked as load events.
 */
package io.wondrous.sns.livepreview.generic

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.events.model.SnsLivePreviewLoadedEvent
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.common.LivePreviewBroadcastsUseCase
import io.wondrous.sns.livepreview.data.LivePreviewVideoItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import io.reactivex.schedulers.Schedulers
import sns.option.Option

class GenericLivePreviewViewModel @Inject constructor(
    configRepository: ConfigRepository,
    broadcastsUseCase: LivePreviewBroadcastsUseCase,
    val eventsRepository: EventsRepository,
    @Named val detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
    @Named val maxVideoDurationInMs: Long?,
    @Named val previewType: String,
    @Named val previewPositionInList: Int?
) : RxViewModel() {

    companion object {
        private const val STATE_STR_LOADED = "loaded"
        private const val STATE_STR_OVERTIME = "overtime"
        private const val STATE_STR_FAILED = "failed"
    }

    /**
     * Emitting here cancels a running overtime timer through takeUntil, so no Overtime follows.
     */
    val stopTimerSubject = PublishSubject.create<Unit>()

    // An explicit video duration wins over the configured limit when a source is known
    val maxTimePlayingStreams: Observable<Long> = configRepository.liveConfig
        .map {
            // Both values must be present, so a known source with 30000 yields 30000, while either
            // being null falls back to the config limit. replay().refCount() shares one config
            // subscription among active subscribers.
            if (detailedSourceInfo != null && maxVideoDurationInMs != null) {
                maxVideoDurationInMs
            } else {
                it.livePreviewConfig.genericLivePreview.maxTimePlayingStreams
            }
        }.replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    private val startPreview = PublishSubject.create<Unit>()
    private val useTimer = PublishSubject.create<Unit>()
    private val broadcastClosed = PublishSubject.create<String>()
    private val connectionError = PublishSubject.create<String>()
    private val noConnectivityError = PublishSubject.create<LivePreviewState>()
    private val externalState = PublishSubject.create<LivePreviewState>()
    /**
     * The default value lets combineLatest proceed without any onLoadingVideo call. startPreview
     * has no default, so no broadcast state appears before onPageVisible.
     */
    private val reload = BehaviorSubject.createDefault(Unit)

    /** The preview's state, built in init from the inputs below. */
    val state: Observable<LivePreviewState>

    /** The preview page became visible (or the channel was rejoined): the preview starts. */
    fun onPageVisible() = startPreview.onNext(Unit)

    /** The service started loading the video: the current broadcast is loaded again. */
    fun onLoadingVideo() = reload.onNext(Unit)

    /** The first video frame arrived: the preview's play-time limit starts. */
    fun onFirstFrame() = useTimer.onNext(Unit)

    /** The connection was interrupted. */
    fun onInterrupted() = noConnectivityError.onNext(LivePreviewState.ConnectionError)

    /** The broadcaster left: the preview is removed and its timer stopped. */
    fun removePreview() {
        // The timer is stopped before Removed is emitted, so a pending Overtime cannot arrive
        // after the removal.
        stopTimerSubject.onNext(Unit)
        externalState.onNext(LivePreviewState.Removed)
    }

    init {

        // switchMap restarts the timer on every first-frame signal and drops any earlier one,
        // re-reading the limit each time.
        val timerState = useTimer.switchMap {
            maxTimePlayingStreams
        }.switchMap { time ->
            if (time == 0L) {
                Observable.empty<LivePreviewState>()
            } else {
                // With a limit of 15000, Overtime is emitted after 15 seconds unless
                // stopTimerSubject fires first.
                Observable.timer(time, TimeUnit.MILLISECONDS)
                    .map(::toOvertimeState)
                    .takeUntil(stopTimerSubject)
            }
        }

        // This emits only once all three inputs have a value, then again whenever any of them
        // emits. A reload therefore re-emits the same current broadcast.
        val result = Observable.combineLatest(
            startPreview,
            reload,
            broadcastsUseCase.currentBroadcast,
            Function3(::combineOption)
        )

        state = Observable.merge(
            result.map(::toLivePreviewState),
            timerState
        )
            .mergeWith(noConnectivityError)
            .mergeWith(broadcastClosed.map(::toClosedState))
            .mergeWith(connectionError.map(::toConnectionErrorState))
            .mergeWith(externalState)
            .startWith(LivePreviewState.Initial)
            .distinctUntilChanged()
            .doOnNext { state ->
                detailedSourceInfo?.let {
                    // Tracking runs only when detailedSourceInfo is non-null. For example,
                    // Overtime maps to "overtime", and Empty or ConnectionError map to "failed".
                    val isLoaded = state is LivePreviewState.Loaded
                    if (isLoaded || state is LivePreviewState.Overtime || state is LivePreviewState.Empty ||
                        state is LivePreviewState.ConnectionError
                    ) {
                        // A missing source is sent as an empty string.
                        val source = it.source ?: ""
                        val loadState = when {
                            isLoaded -> STATE_STR_LOADED
                            state is LivePreviewState.Overtime -> STATE_STR_OVERTIME
                            state is LivePreviewState.Empty || state is LivePreviewState.ConnectionError -> STATE_STR_FAILED
                            else -> ""
                        }

                        // This side effect runs separately for each subscriber of state, because
                        // the stream is not shared.
                        eventsRepository
                            .trackEvent(
                                SnsLivePreviewLoadedEvent(
                                    previewType,
                                    source,
                                    loadState,
                                    previewPositionInList
                                )
                            )
                    }
                }
            }
    }
}

/**
 * The timer's emitted value is ignored.
 */
private fun toOvertimeState(elapsed: Long): LivePreviewState = LivePreviewState.Overtime

/**
 * Start and reload only trigger; the current broadcast is what is combined.
 */
private fun combineOption(start: Unit, reload: Unit, broadcast: Option<LivePreviewVideoItem>): Option<LivePreviewVideoItem> =
    broadcast

/**
 * A defined broadcast becomes Loading carrying its item, and an empty Option becomes Empty.
 */
private fun toLivePreviewState(broadcast: Option<LivePreviewVideoItem>): LivePreviewState =
    if (broadcast.isDefined) LivePreviewState.Loading(broadcast.get()) else LivePreviewState.Empty

/**
 * The broadcast ID is ignored, so every closed broadcast maps to the same state.
 */
private fun toClosedState(broadcastId: String): LivePreviewState = LivePreviewState.Closed

/**
 * The ID is ignored here as well.
 */
private fun toConnectionErrorState(broadcastId: String): LivePreviewState = LivePreviewState.ConnectionError
