package io.wondrous.sns.broadcast

import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastEnd
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class BroadcastViewModel(
    private val appSpecifics: SnsAppSpecifics,
    private val videoRepository: VideoRepository,
    private val metadataRepository: MetadataRepository,
    private val contestsRepository: ContestsRepository,
    private val tracker: SnsTracker
) : RxViewModel() {

    private val subscriptionDisposables = CompositeDisposable()

    private val liveViewBroadcastEventSubject = PublishSubject.create<SnsEventLiveViewBroadcast>()

    private var liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? = null

    private var liveViewBroadcastEndEvent: SnsEventLiveViewBroadcastEnd? = null

    private var currentContestId: String? = null
    private var currentPageScore: String? = null
    private var broadcastsFetchDisposable: Disposable? = null

    private var faceEventTimer: Disposable? = null

    /**
     * replay(1) with refCount shares one upstream subscription among concurrent subscribers and
     * hands late subscribers the last config; once all unsubscribe, the next subscriber starts a
     * fresh upstream subscription.
     */
    private val liveConfig = appSpecifics.liveConfig()
        .doOnError { logErrorAndRetry(it) }
        .replay(1)
        .refCount()

    private var heartbeatConfigValue: HeartbeatConfig? = null

    private val onBattleSvCreatedSubject = PublishSubject.create<BattleRemoteSvCreated>()

    var currentNextDateGameId: String? = null
        private set

    private var currentNextDateParticipantId: String? = null

    private val nextDateContestantStartMessageLiveData: MutableLiveData<NextDateContestantStartMessage> = MutableLiveData()

    private val nextDateMetadataLiveData: MutableLiveData<SnsNextDateFeature> = MutableLiveData()

    fun addLiveViewBroadcastEventSubscriptionDisposable() {
        subscriptionDisposables += liveViewBroadcastEventSubject
            .switchMapSingle { event ->
                videoRepository.sendBroadcastViewEvent(event)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { logErrorAndRetry(it) }
                    .retry(1)
                    .onErrorReturn { null }
            }
            .subscribe {
                // nothing to do here
            }
    }

    fun fetchBroadcast(broadcastId: String) {
        disposables.plusAssign(
            Single.zip(
                videoRepository.getBroadcast(broadcastId)
                    .flatMap { videoRepository.getVideo(it) }
                    .subscribeOn(Schedulers.io()),
                metadataRepository.getBroadcastMetadata(broadcastId)
                    .subscribeOn(Schedulers.io()),
                BiFunction { video: SnsVideo, metadata: Metadata -> SnsVideoAndMetadata(video, metadata) }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (video) -> this.onFetchBroadcast(video) },
                    { logErrorAndRetry(it) }
                )
        )
    }

    fun fetchTopFans(broadcastId: String) {
        disposables.plusAssign(
            videoRepository.getTopFans(broadcastId, "0", 3)
                .onErrorReturnItem(mutableListOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mTopEarners.value = it }
        )
    }

    fun getHeartbeatConfig(): Observable<HeartbeatConfig> {
        // Once a value is cached, callers get just that value and completion; before that they
        // follow liveConfig and keep receiving later config updates.
        val value = heartbeatConfigValue
        return if (value != null) {
            Observable.just(value)
        } else {
            liveConfig
                .map { it.heartbeatConfig }
                .doOnNext { this.heartbeatConfigValue = it }
        }
    }

    fun getNewStreamsForContest(): Flowable<List<SnsVideo>> {
        val contestId = this.currentContestId
        return if (contestId != null) {
            val leaderboardObservable = contestsRepository.getContestLeaderboard(contestId, 20, currentPageScore)
                .map { it.streams }
            // LATEST keeps only the newest leaderboard when the consumer falls behind.
            leaderboardObservable.toFlowable(BackpressureStrategy.LATEST)
        } else {
            // With no current contest the stream completes without emitting.
            Flowable.empty()
        }
    }

    fun initNextDateFeature(nextDateMetadata: SnsNextDateFeature) {
        // Runs before the new values are stored so the reset cannot wipe them.
        resetNextDateStoredData()
        nextDateMetadataLiveData.value = nextDateMetadata
        currentNextDateGameId = nextDateMetadata.gameData.gameId
        // The participant id and start message are set only when contestant data is present.
        nextDateMetadata.contestantData?.let { contestantData ->
            currentNextDateParticipantId = contestantData.userNetworkId
            nextDateContestantStartMessageLiveData.value = NextDateContestantStartMessage(nextDateMetadata.gameData.gameId, contestantData)
        }
    }

    fun logErrorAndRetry(throwable: Throwable) {
    }

    fun onBattleRemoteSvCreated(svType: Int, streamerId: String, broadcastId: String) {
        onBattleSvCreatedSubject.onNext(
            BattleRemoteSvCreated(
                svType, streamerId, broadcastId
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribe()
        resetNextDateStoredData()
        broadcastsFetchDisposable?.dispose()
        broadcastsFetchDisposable = null
        faceEventTimer?.dispose()
        faceEventTimer = null
    }

    fun onLiveViewBroadcastStartEventInitialized() {
        // Does nothing if no start event has been set.
        liveViewBroadcastStartEvent?.let {
            liveViewBroadcastEndEvent = convertToLiveViewBroadcastEndEvent(it)
            tracker.track(TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED, it.toBundle("broadcast_view_event_info"))
            updateLiveViewBroadcastEndEvent(true)

            // First tick fires 10 s after the immediate update above, then every 10 s until the
            // view model's disposables are cleared.
            disposables.plusAssign(Observable.interval(10, 10, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    updateLiveViewBroadcastEndEvent(false)
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun filterOverflowMenuItems(
            overflowMenuItems: List<String>,
            liveConfig: LiveConfig
        ): ArrayList<String> {
            // Keeps input order and duplicates; only "vip" is dropped, and only when the VIP UI is
            // disabled. Empty input gives an empty list.
            val filteredMenuItems = arrayListOf<String>()
            for (item in overflowMenuItems) {
                if ("vip" == item && liveConfig.vipConfig.uiDisabled) {
                    continue
                }
                filteredMenuItems.add(item)
            }
            return filteredMenuItems
        }

        @JvmStatic
        fun convertToLiveViewBroadcastEndEvent(
            event: SnsEventLiveViewBroadcast
        ): SnsEventLiveViewBroadcastEnd {
            // Copies the info so the end event does not share objects with the start event; null
            // info stays null.
            val broadcastInfo = event.broadcastInfo?.copy()
            val detailedSourceInfo = event.detailedSourceInfo?.copy()

            return SnsEventLiveViewBroadcastEnd(
                broadcastInfo,
                detailedSourceInfo
            )
        }
    }
}
