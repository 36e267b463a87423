/*
 * Backs the screen a viewer sees when a broadcast ends. It turns config, the broadcast, top
 * gifters, follow state and subscription checks into Rx observables and LiveData for the view. The
 * broadcast is loaded once with its streamer details and shared through replay and refCount, and
 * most streams derive from it. Failures are logged in init and dropped from the success stream.
 * Click subjects fed by the view drive the follow requests, profile navigation, the subscribe
 * screen and the full viewer list.
 */
package io.wondrous.sns.broadcast.end.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule.BROADCAST_ID
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule.IS_STREAMER_FOLLOWING_EXTRA
import io.wondrous.sns.broadcast.end.viewer.data.FansData
import io.wondrous.sns.broadcast.end.viewer.data.FollowButtonStateData
import io.wondrous.sns.broadcast.end.viewer.data.ShowProfileData
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.tracking.BroadcastTracker

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption

/**
 * Serves three purposes: the page size asked of the diamond-sorted viewer list, the count below
 * which other viewers are added to the fans, and the minimum list size for the gifters section to
 * show.
 */
private const val MAX_FANS_VISIBLE = 3

class BroadcastEndViewerViewModel @Inject constructor(
    @param:Named(BROADCAST_ID) broadcastId: String,
    @param:Named(IS_STREAMER_FOLLOWING_EXTRA) isStreamerFollowingDefault: Boolean,
    val configRepository: ConfigRepository,
    val profileRepository: SnsProfileRepository,
    val videoRepository: VideoRepository,
    val subscriptionsRepository: SubscriptionsRepository,
    broadcastTracker: BroadcastTracker,
    logger: SnsLogger
) : ViewModel() {

    val onShowProfileClickSubject = PublishSubject.create<SnsUserDetails>()
    val onStreamerFollowButtonClickSubject = PublishSubject.create<Unit>()
    val showAllViewersSubject = PublishSubject.create<Unit>()

    /**
     * replay(1) with refCount lets subscribers share one config subscription and hands its last
     * value to late subscribers. Once no subscriber remains, the source is disposed and the next
     * subscriber fetches again.
     */
    private val liveConfig: Observable<LiveConfig> = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    /**
     * A config error turns suggestions off.
     */
    val isSuggestionsEnabled: Observable<Boolean> = liveConfig
        .map { it.broadcastEndConfig.suggestionsEnabled }
        .onErrorReturnItem(false)

    /**
     * Unlike suggestions, a config error leaves the follow button shown.
     */
    val isFollowButtonEnabled: Observable<Boolean> = liveConfig
        .map { it.broadcastEndConfig.showFavoriteButtonInSuggestions }
        .onErrorReturnItem(true)

    // The broadcast is only emitted once its streamer details are fetched
    private val broadcastResult: Observable<Result<SnsVideo>> = videoRepository.getBroadcast(broadcastId)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .flatMapSingle { b -> b.userDetails?.fetchIfNeeded()?.map { b } ?: Single.just(b) }
        .toResult()
        .replay()
        .refCount()

    private val disposables = CompositeDisposable()

    init {
        // This subscription stays for the ViewModel's lifetime, so it keeps broadcastResult
        // connected through refCount. The fetch therefore starts at construction, and replay holds
        // the result for later subscribers.
        disposables.add(broadcastResult
            .filter { !it.isSuccess }
            .map { it.error!! }
            .doOnNext { logger.trackException(it) }
            .subscribe())
    }

    /**
     * Clears only the error-logging subscription made in init.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Failures are dropped, so after a failed fetch this stream and everything derived from it
     * never emit.
     */
    val broadcast: Observable<SnsVideo> = broadcastResult
        .filter { it.isSuccess }
        .map { it.getOrThrow() }
        .replay()
        .refCount()

    /**
     * When gifts are disabled the chain never emits, so neither gifters LiveData ever gets a
     * value.
     */
    private val topGiftersObservable: Observable<List<SnsVideoViewer>> = configRepository.economyConfig
        .subscribeOn(Schedulers.io())
        .map(EconomyConfig::isGiftsEnabled)
        .switchMap { isGiftsEnabled ->
            if (isGiftsEnabled) {
                videoRepository.getAllViewersByDiamondSort(broadcastId, "0", MAX_FANS_VISIBLE).toObservable()
            } else {
                Observable.never<SnsVideoViewerPaginatedCollection>()
            }
        }
        .map { collection ->
            // With only a few fans, the other viewers are added behind them
            if (collection.fans.isNotEmpty() && collection.fans.size < MAX_FANS_VISIBLE) {
                (collection.fans + collection.objects).distinct()
            } else {
                // Example of the padding above: fans [A, B] and viewers [B, C] give [A, B, C]
                // after distinct. Zero fans, or three or more, leave the fan list unchanged.
                collection.fans
            }
        }
        .onErrorReturn { emptyList() }
        .share()

    /**
     * True only at three or more entries. One fan plus one other viewer stays hidden.
     */
    val topGiftersVisibility: LiveData<Boolean> =
        LiveDataUtils.toLiveDataStream(topGiftersObservable.map { it.size >= MAX_FANS_VISIBLE })

    val topGifters: LiveData<List<SnsVideoViewer>> = LiveDataUtils.toLiveDataStream(topGiftersObservable)

    /**
     * Missing user details give an empty string.
     */
    val profileImage: Observable<String> = broadcast
        .map { it.userDetails?.profilePicSquare.orEmpty() }

    val firstName: Observable<Option<String>> = broadcast
        .map { it.userDetails?.firstName.toOption() }

    /**
     * Fixed at the launch value; it does not change after follow clicks.
     */
    val followStreamerButtonVisibility: Observable<Boolean> = Observable.just(!isStreamerFollowingDefault)

    /**
     * Volatile because the follow chain reads it on an io thread and writes it on the thread where
     * the follow request completes.
     */
    @Volatile
    private var isStreamerFollowing = isStreamerFollowingDefault

    /**
     * Each click asks for the opposite of the last state the request accepted, starting from the
     * launch state: from false, the first click follows and the second unfollows. Shared, so the
     * button and the snackbar see one request per click and one state.
     */
    val followStreamerButtonStateChanged: Observable<FollowButtonStateData> = onStreamerFollowButtonClickSubject
        .subscribeOn(Schedulers.io())
        .map { !isStreamerFollowing }
        .withLatestFrom(broadcast.filter { it.userDetails != null }) { isFollowing, video -> isFollowing to video }
        .switchMap { (isFollowing, video) ->
            profileRepository.follow(video.userDetails!!.tmgUserId, isFollowing, null, broadcastId)
                .andThen(Observable.just(isFollowing))
                .doOnNext { isStreamerFollowing = it }
                .onErrorResumeNext(Observable.empty())
        }
        .map { isFollowing -> FollowButtonStateData(broadcastId, isFollowing) }
        .share()

    /**
     * True only when subscriptions and the end-stream placement are both enabled. Repeated equal
     * values are not passed on.
     */
    private val isSubscriptionEnabled: Observable<Boolean> = liveConfig
        .map { config ->
            val streamerSubscriptionConfig = config.streamerSubscriptionConfig
            streamerSubscriptionConfig.enabled && streamerSubscriptionConfig.subscriberConfig.endStreamPlacementEnabled
        }
        .distinctUntilChanged()

    /**
     * Replayed so canSubscribe and navigateToSubscribe share one cached streamer.
     */
    private val streamerDetails: Observable<SnsUserDetails> = broadcast
        .filter { it.userDetails != null }
        .map { it.userDetails!! }
        .replay()
        .refCount()

    val subscribeSelectedSubject = PublishSubject.create<Unit>()

    /**
     * switchMap drops the previous streamer's check when new details arrive.
     */
    private val canSubscribe: Observable<Boolean> = streamerDetails
        .switchMap { subscriptionsRepository.canSubscribe(it.tmgUserId) }

    val showSubscribeButton: Observable<Boolean> = isSubscriptionEnabled.switchIfTrue { canSubscribe }

    /**
     * Taps within 500 ms of an accepted tap are dropped. Taps made before the streamer details
     * arrive produce nothing because of withLatestFrom.
     */
    val navigateToSubscribe: Observable<SnsUserDetails> = subscribeSelectedSubject
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .withLatestFrom(streamerDetails) { _, streamer -> streamer }

    /**
     * Emits once for each accepted follow change, paired with the streamer. Because the follow
     * stream is shared, the snackbar and the button use the same request.
     */
    val showFollowSnackBar: Observable<Pair<FollowButtonStateData, SnsUserDetails>> = followStreamerButtonStateChanged
        .withLatestFrom(broadcast.filter { it.userDetails != null }) { followButtonStateData, video ->
            followButtonStateData to video.userDetails!!
        }

    /**
     * startWith(true) means the host app profile is the choice until config answers. It stays the
     * choice for a broadcast without user details and after a config error.
     */
    private val isHostAppProfileAvailable: Observable<Boolean> = broadcast
        .map { snsVideo -> snsVideo.userDetails }
        .filter { it != null }
        .switchMap { userDetails ->
            configRepository.crossNetworkCompatibilityConfig
                .subscribeOn(Schedulers.io())
                .map { config -> config.shouldHostAppDisplayProfile(userDetails!!.socialNetwork.name) }
                .onErrorReturnItem(true)
        }
        .startWith(true)
        .replay()
        .refCount()

    private val showProfileData: Observable<ShowProfileData> = onShowProfileClickSubject
        .withLatestFrom(isHostAppProfileAvailable) { snsUserDetails, showHostAppProfile ->
            ShowProfileData(showHostAppProfile, snsUserDetails)
        }

    /**
     * Each click reaches exactly one of this stream and showMiniProfile, depending on the flag
     * captured at click time.
     */
    val showHostAppProfile: Observable<LiveDataEvent<SnsUserDetails>> = showProfileData
        .filter { it.showHostAppProfile }
        .map { LiveDataEvent(it.snsUserDetails) }

    val showMiniProfile: Observable<LiveDataEvent<SnsUserDetails>> = showProfileData
        .filter { !it.showHostAppProfile }
        .map { LiveDataEvent(it.snsUserDetails) }

    /**
     * Each click subscribes to the replayed broadcast again, so it emits at once if the broadcast
     * has loaded. A later click replaces the earlier one.
     */
    val showAllViewers: Observable<FansData> = showAllViewersSubject.switchMap {
        broadcast
            .filter { it.userDetails != null }
            .map { FansData(it.objectId, it.userDetails!!.tmgUserId) }
    }

    companion object
}
