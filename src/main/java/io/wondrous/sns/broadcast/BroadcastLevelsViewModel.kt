/*
 * Turns the levels config, the streamer and broadcast ids, level repository events and inventory
 * data into Rx streams and LiveData for a broadcast screen. These streams drive the streamer's
 * level badge, level-up rewards for viewers, viewer level changes and timed boost highlights.
 * setFromBroadcast feeds the id subjects, but nothing about the streamer flows until the config
 * enables streamer levels. Most derived streams use replay().refCount(), so their subscribers
 * share one upstream subscription and late subscribers get earlier items. The shared
 * BroadcastMetrics object has its levelPoints changed both by level loads and by level-change
 * events.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.levels.model.ViewerLevelChanged
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.reactivex.Single
import androidx.lifecycle.toLiveData
import androidx.lifecycle.map
import androidx.lifecycle.LiveData

import com.meetme.util.androidx.lifecycle.toLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.toResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetrics
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerPointsChangedMessage
import io.wondrous.sns.data.rx.Result

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Only levelRepository is kept as a property, since viewerLevelUpdates and viewerLevelChange use
 * it after construction; the other repositories are read by the stream initializers and the
 * lambdas they capture.
 */
class BroadcastLevelsViewModel @Inject constructor(
    private val levelRepository: LevelRepository,
    giftsRepository: GiftsRepository,
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository,
    metadataRepository: MetadataRepository
) : RxViewModel() {

    /**
     * BehaviorSubjects keep the latest id, so streams subscribed after setFromBroadcast still
     * receive it.
     */
    private val _userId = BehaviorSubject.create<String>()
    val _broadcastId = BehaviorSubject.create<String>()

    private val scheduler = Schedulers.io()

    /**
     * distinctUntilChanged stops an identical config from restarting the switchMaps downstream.
     */
    private val levelsConfig = configRepository.levelsConfig
            .subscribeOn(scheduler)
            .distinctUntilChanged()
            .replay()
            .refCount()

    private val consumablesConfig = configRepository.consumablesConfig
            .subscribeOn(scheduler)
            .distinctUntilChanged()
            .replay()
            .refCount()

    private val levelsForStreamerEnabled: Observable<Boolean> = levelsConfig
            .map { it.enabledForStreamer }
            .replay()
            .refCount()

    val levelsForViewerEnabled: Observable<Boolean> = levelsConfig
            .map { it.enabledForViewer }
            .replay()
            .refCount()

    private val viewerGrantedXpEnabled: Observable<Boolean> = levelsConfig
            .map { it.enabledViewerGrantedXp }
            .replay()
            .refCount()

    /**
     * switchMap drops the id subscription when streamer levels are turned off, and the stream then
     * emits nothing; distinctUntilChanged ignores the same id being set again.
     */
    val userId: Observable<String> = levelsForStreamerEnabled
            .switchMap { enabled -> if (enabled) _userId.observeOn(Schedulers.io()) else Observable.empty() }
            .distinctUntilChanged()
            .replay()
            .refCount()

    private val broadcastId: Observable<String> = levelsForStreamerEnabled
            .switchMap { enabled -> if (enabled) _broadcastId.observeOn(Schedulers.io()) else Observable.empty() }
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * Each broadcast id maps to a metrics object fetched synchronously on the io thread; the level
     * streams below take only the first object this replays and change its levelPoints.
     */
    val broadcastMetrics: Observable<BroadcastMetrics> = broadcastId
            .map { metadataRepository.getBroadcastMetrics(it) }
            .replay()
            .refCount()

    /**
     * A new user id cancels the previous level request. Payloads without a streamer level are
     * dropped, and an error becomes Result.fail, so only the inner stream ends and later ids still
     * load.
     */
    private val userLevel: Observable<Result<UserLevel>> = userId
            .switchMap { levelRepository.getUserLevel(it)
                    .filter { payload -> payload.streamer != null }
                    .map { payload -> Result.success(payload.streamer!!) }
                    .onErrorReturn { Result.fail(it) } }

    /**
     * Failed loads are dropped silently, so the badge keeps its last level.
     */
    private val loadedUserLevel: Observable<UserLevel> = userLevel
            .filter { it.isSuccess }
            .map { it.getOrThrow() }

    // Each loaded level pushes its points into the current broadcast metrics
    private val processedUserLevel: Observable<UserLevel> = loadedUserLevel
            .doOnNext { userLevel ->
                disposables += broadcastMetrics
                        .firstElement()
                        .subscribe { metrics ->
                            metrics.levelPoints = userLevel.totalPoints
                        }
            }
            .replay()
            .refCount()

    /**
     * Passes only viewer point changes that reference a streamer level-up award; LATEST
     * backpressure keeps only the newest enable flag.
     */
    val levelStreamerLevelUpReward: Flowable<LevelsViewerPointsChangedMessage> = levelsForViewerEnabled
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { enabled ->
                if (enabled) {
                    levelRepository.getPrivateUserEvents()
                            .subscribeOn(Schedulers.io())
                            .ofType(LevelsViewerPointsChangedMessage::class.java)
                            .filter { it.reference == MessageReferenceType.LEVELS_STREAMER_LEVEL_UP_AWARD }
                } else Flowable.empty() }

    /** The viewer's own level changes, while viewer leveling is on. */
    fun viewerLevelUpdates(enabled: Boolean): Flowable<LevelsViewerLevelChangedMessage> =
            if (enabled) {
                levelRepository.getPrivateUserEvents().ofType(LevelsViewerLevelChangedMessage::class.java)
            } else {
                Flowable.empty()
            }

    /**
     * Delegates to the LevelRepository extension at the end of this file, which needs the level
     * catalog.
     */
    fun viewerLevelChange(message: LevelsViewerLevelChangedMessage): Single<ViewerLevelChanged> =
            levelRepository.viewerLevelChange(message)

    // streamer level related

    val onStreamerLevelChanged: LiveData<LevelsStreamerLevelChangedMessage> = (userId
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { levelRepository.getUserEvents(it) }
            .ofType(LevelsStreamerLevelChangedMessage::class.java)
            .doOnNext { m ->
                disposables += broadcastMetrics
                        .elementAt(0)
                        .subscribe { s ->
                            s.levelPoints = m.newLevel.pointsRequired
                        }
            }
            .subscribeOn(scheduler)).toLiveData()

    /**
     * Receives the level whose level-up animation has finished; it feeds both the granted-XP
     * pairing and the badge streams.
     */
    val streamerLevelUpAnimationComplete = PublishSubject.create<Level>()

    /**
     * zip pairs the nth finished animation with the nth award message. For example, an award going
     * from 120 to 170 points produces 50. A new streamer id restarts the pairing, and results
     * arrive on the main thread.
     */
    val showViewerGrantedXpDialog = viewerGrantedXpEnabled
            .filter { it }
            .switchMap { userId }
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { streamerId ->
                Flowable.zip(streamerLevelUpAnimationComplete.toFlowable(BackpressureStrategy.LATEST), levelStreamerLevelUpReward,
                        BiFunction<Level, LevelsViewerPointsChangedMessage, LevelsUserGrantedReward> { level, message ->
                            LevelsUserGrantedReward(
                                    streamerId,
                                    message.newPoints - message.previousPoints,
                                    level.smallImageUrl,
                                    level.group.tintColor
                            )
                        })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toLiveDataStream()

    private val userLevelAndAnimationComplete: Observable<Level> = processedUserLevel
            .map { userLevel -> userLevel.currentLevel }

    /**
     * The badge follows whichever came last: a loaded level or a finished level-up animation.
     */
    private val streamerLevelUpBannerShowing: Observable<Level> = Observable.merge(userLevelAndAnimationComplete, streamerLevelUpAnimationComplete)

    /**
     * One shared replay, so the badge URL and the badge visibility see the same level history.
     */
    private val streamerLevelChangedAndOverlayShowing: Observable<Level> = streamerLevelUpBannerShowing
            .replay()
            .refCount()
            .subscribeOn(scheduler)

    val currentStreamerLevelBadgeUrl: LiveData<String?> = streamerLevelChangedAndOverlayShowing.toLiveData().map {
        it.smallImageUrl
    }

    val rsvpBadgeVisible = PublishSubject.create<Boolean>()

    /**
     * startWith(false) gives the RSVP input a value up front, so visibility can be computed from
     * the level alone. A level that is not hidden, with no RSVP badge, gives true.
     */
    val isStreamerLevelBadgeVisible: LiveData<Boolean> = streamerLevelChangedAndOverlayShowing
            .combineWith(rsvpBadgeVisible.startWith(false)) { level, rsvpBadgeVisible ->
                !level.isHidden && !rsvpBadgeVisible
            }
            .toLiveData()

    // Streamer boost
    val streamerOverflowChangeSubj = PublishSubject.create<Unit>()

    private val userInventory = inventoryRepository.getUserInventory()
            .subscribeOn(scheduler)
            .replay()
            .refCount()

    /**
     * The config's assetsBaseUrl is passed as the category; pairs with a null URL are skipped, and
     * failed product loads are filtered out.
     */
    private val consumablesProducts: Observable<List<ConsumablesProduct>> = Observable.combineLatest(userInventory, consumablesConfig,
            BiFunction<UserInventory, ConsumablesConfig, Pair<UserInventory, String?>> { inventory, config ->
                Pair(inventory, config.assetsBaseUrl)
            })
            .filter { it.second != null }
            .switchMap { (inventory, category) -> giftsRepository.getConsumablesProducts(inventory, category!!) }
            .toResult()
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
            .subscribeOn(scheduler)
            .distinctUntilChanged()

    /**
     * Only the first active boost counts. Its remaining time is endDate minus serverTimestamp in
     * milliseconds, truncated to seconds, so 90,500 ms gives 90.
     */
    private val userLevelBoost: Observable<Pair<String, Long>> = processedUserLevel
            .filter { it.activeBoosts.isNotEmpty() }
            .map { it.activeBoosts.first() }
            .map { Pair(it.productSku, TimeUnit.MILLISECONDS.toSeconds(it.endDate - it.serverTimestamp)) }

    /**
     * Looks up each activated product by SKU synchronously; with no product found, boostImageUrl
     * is null.
     */
    private val boostActivated: Flowable<LevelsBoostActivatedMessage> = levelsForViewerEnabled
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { enabled ->
                if (enabled) {
                    levelRepository.getPrivateUserEvents()
                            .ofType(LevelsBoostActivatedMessage::class.java)
                            .map { message ->
                                val product = giftsRepository.getConsumablesProductBySku(message.productSku)
                                message.copy(boostImageUrl = product?.productImageUrl)
                            }
                } else Flowable.empty() }

    /**
     * Drops boosts with a zero or negative duration or no image, and converts milliseconds to
     * seconds.
     */
    private val boostTimedReward: Flowable<Pair<String, Long>> = boostActivated
            .filter { it.boostDuration > 0 }
            .filter { it.boostImageUrl != null }
            .map { Pair(it.productSku, TimeUnit.MILLISECONDS.toSeconds(it.boostDuration)) }

    /**
     * Each new boost replaces the previous product lookup, and products without an image URL are
     * dropped, so the result is an image URL with its duration in seconds.
     */
    val streamerTimedBoost: Observable<Pair<String, Long>> = Observable.merge(userLevelBoost, boostTimedReward.toObservable())
            .switchMap { (sku, duration) ->
                giftsRepository
                        .consumablesProductBySku(sku)
                        .filter { product -> product.productImageUrl != null }
                        .map { product -> Pair(product.productImageUrl!!, duration) }
            }

    /**
     * Passes boosts on only while the config enables the streamer boost highlight for viewers.
     */
    val consumablesActiveStreamerFeedback: Observable<Pair<String, Long>> = consumablesConfig
            .map { it.viewer.streamerTimedBoostActivatedHighlightEnabled }
            .filter { it }
            .switchMap { streamerTimedBoost }
            .replay()
            .refCount()

    // Emits false once the active boost has run out
    private val clearBoostTimer: Observable<Boolean> = consumablesActiveStreamerFeedback
            .switchMap { Observable.timer(it.second, TimeUnit.SECONDS).map { false } }

    /**
     * Nothing is emitted until streamerOverflowChangeSubj has emitted once, and each later
     * overflow change re-emits the latest state. For example, a 60-second boost gives true, then
     * false 60 seconds later. A new boost before then cancels the old timer through switchMap, and
     * distinctUntilChanged drops the repeated true.
     */
    val boostStatusEvent: Observable<Boolean> = Observable.combineLatest(
            streamerOverflowChangeSubj,
            Observable.merge(consumablesActiveStreamerFeedback.map { true }, clearBoostTimer)
                    .distinctUntilChanged(),
            BiFunction<Unit, Boolean, Boolean> { _, active -> active })

    /**
     * A null video sets neither id. Missing userDetails still sets the broadcast id.
     */
    fun setFromBroadcast(video: SnsVideo?) {
        video?.userDetails?.let { _userId.onNext(it.tmgUserId) }
        video?.let { _broadcastId.onNext(it.objectId) }
    }

}

/**
 * The new level with the rewards of every level reached by the change (only the new level when
 * there was no previous one), the highest level's rewards first.
 */
fun LevelRepository.viewerLevelChange(message: LevelsViewerLevelChangedMessage): Single<ViewerLevelChanged> =
        getCatalog().firstOrError().map { catalog ->
            val previous = message.previousLevel
            // With previous at 100 and new at 300, catalog levels needing 100, 200, 300 and 400
            // points give 200 and 300. The lower bound is exclusive and the upper inclusive.
            val reached = catalog.viewer.filter { level ->
                if (previous == null) {
                    // With no previous level, only the catalog level whose required points equal
                    // the new level's is taken.
                    level.pointsRequired == message.newLevel.pointsRequired
                } else {
                    previous.pointsRequired < level.pointsRequired && level.pointsRequired <= message.newLevel.pointsRequired
                }
            }
            // Levels are sorted by Level's natural order and their rewards are flattened, then the
            // whole list is reversed. Levels A(a1, a2) and B(b1) in that order give b1, a2, a1.
            ViewerLevelChanged(message.newLevel, reached.sorted().flatMap { it.rewardsUnlocked }.reversed())
        }
