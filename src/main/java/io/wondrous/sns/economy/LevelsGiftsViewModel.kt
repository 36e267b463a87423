/*
 * Builds the reactive state behind the gift menu's levels header and the viewer's and streamer's
 * level progress and boost feedback. The consumables config and the private user events are each
 * shared by several chains. The user level is fetched once, then fetched again after each
 * non-boost event and after each time-boost activation. The active viewer and streamer boosts are
 * derived from those levels, and each one gets a timer that emits None when its end time passes.
 * The view pushes UI input through the public subjects, and the public observables and the
 * LiveData carry state back to it.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.latestAllTrue
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.consumables.useboost.data.ActiveBoostsSkus
import java.util.concurrent.TimeUnit
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.levels.Boost
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption

class LevelsGiftsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    giftsRepository: GiftsRepository,
    val levelRepository: LevelRepository
) : ViewModel() {

    /**
     * NONE hides the levels header and is dropped by the progress-bar and progress streams, so
     * they keep their last value.
     */
    enum class LevelProgressType {
        VIEWER, STREAMER, NONE
    }

    /**
     * isFavoriteGiftsVisible is the inverse of the panel's minimized flag.
     */
    data class GiftMenuHeaderState(
        val isLevelsVisible: Boolean,
        val isFavoriteGiftsVisible: Boolean,
        val isInBattle: Boolean
    )

    /**
     * A PublishSubject, so subscribers see only the types sent after they subscribe. Header state,
     * progress streams and the progress-click LiveData all wait for its first value.
     */
    val onLevelProgressTypeSubject = PublishSubject.create<LevelProgressType>()
    val onLevelProgressClickSubject = PublishSubject.create<Unit>()
    /**
     * Defaults to false so the active-item feedback stays hidden, and its combineLatest can emit
     * at once.
     */
    val onShowViewerActiveFeedbackSubject = BehaviorSubject.createDefault(false)
    /**
     * Fed with each defined viewer boost from activeViewerBoostOption. Each new value restarts the
     * expiry timer through switchMap.
     */
    val viewerTimeBoostExpirationSubject = PublishSubject.create<Option<Boost>>()
    val streamerTimeBoostExpirationSubject = PublishSubject.create<Option<Boost>>()
    val showTimeBoostActivateAnimationSubject = PublishSubject.create<Unit>()
    val onFavoriteGiftsPanelMinimizedSubject = PublishSubject.create<Boolean>()
    /**
     * A BATTLES source sets isInBattle in the header state.
     */
    val giftSourceSubject = BehaviorSubject.create<GiftSource>()

    /**
     * Emits on every distinct config, even when this count itself is unchanged.
     */
    val viewerFeedbackLightingCount: Observable<Int>

    /** Flat boosts activated for the user, for the points toast. */
    val flatBoostActivated: Observable<LevelsBoostActivatedMessage>

    /**
     * Levels without viewer data are skipped. The last viewer level is replayed to late
     * subscribers.
     */
    val viewerLevel: Observable<UserLevel>

    val streamerLevel: Observable<UserLevel>

    /** Whether the progress bar shows streamer points (else viewer points). */
    val showStreamerProgressBar: Observable<Boolean>

    /**
     * Follows whichever level stream the latest non-NONE type selects.
     */
    val levelProgress: Observable<UserLevel>

    val giftMenuHeaderState: Observable<GiftMenuHeaderState>

    val activeViewerBoostOption: Observable<Option<Boost>>

    /**
     * A side with no running boost gets a null SKU. Nothing is emitted until both the viewer and
     * streamer boost streams have emitted.
     */
    val activeBoostsSkus: Observable<ActiveBoostsSkus>

    val showViewerActiveItemFeedback: Observable<Boolean>

    val viewerActiveItemFeedbackTitle: Observable<String>
    /**
     * Computed when the boost is emitted and not updated as time passes.
     */
    val viewerActiveItemFeedbackTimeToEnd: Observable<Long>

    val showTimeBoostActivateAnimation: Observable<Unit>

    /** A tap on the level progress, with the progress type it shows; handled once. */
    val openLevelProgressView: LiveData<LiveDataEvent<LevelProgressType>>

    /** The name of the boost's product, when the catalog knows it. */
    private fun Boost.nameForBoostItem(giftsRepository: GiftsRepository): Option<String> =
        giftsRepository.getConsumablesProductBySku(productSku)?.name.toOption()

    /** The first boost that has not ended yet. */
    private fun UserLevel.activeBoost(): Option<Boost> =
        activeBoosts.firstOrNull { it.endDate > System.currentTimeMillis() }.toOption()

    init {
        // replay(1).refCount() lets every chain here share one config subscription that holds the
        // latest config. The subscription is dropped when the last subscriber leaves.
        val consumablesConfig = configRepository.getConsumablesConfig()
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // Active item feedback needs to be enabled in the consumables config
        val feedbackEnabled = consumablesConfig
            .map(ConsumablesConfig::viewerFeedbackEnabled)
            .distinctUntilChanged()

        viewerFeedbackLightingCount = consumablesConfig
            .map(ConsumablesConfig::viewerFeedbackLightingCount)

        // share() lets the three branches below share one subscription to the event stream instead
        // of opening one each.
        val privateUserEvents = levelRepository.getPrivateUserEvents()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .share()

        // Any event other than a boost activation fetches the level again. switchMap drops a fetch
        // that is still running when a newer event arrives.
        val levelsChanged = privateUserEvents
            .filter { it !is LevelsBoostActivatedMessage }
            .switchMap { levelRepository.getUserLevel("me").subscribeOn(Schedulers.io()).toResult() }

        // Activated time boosts play the activation animation and reload the level
        val timeBoostActivated = privateUserEvents
            .ofType(LevelsBoostActivatedMessage::class.java)
            .filter { it.boostType != ConsumablesBoostType.FLAT }
            .doOnNext { showTimeBoostActivateAnimationSubject.onNext(Unit) }
            .switchMap { levelRepository.getUserLevel("me").subscribeOn(Schedulers.io()).toResult() }

        // Flat boosts are told with their points, when the config has the message on
        flatBoostActivated = privateUserEvents
            .ofType(LevelsBoostActivatedMessage::class.java)
            .filter { it.boostType == ConsumablesBoostType.FLAT }
            .withLatestFrom(consumablesConfig) { message, config -> message to config.spBoostActivatedMessageEnabled }
            .filter { it.second }
            .map { it.first }

        // The initial fetch and both refetch chains feed one stream. Failed results are dropped,
        // so getOrThrow only sees successes, and a refetch that returns an equal level is not
        // emitted again.
        val userLevels = Observable.merge(
            levelRepository.getUserLevel("me").subscribeOn(Schedulers.io()).toResult(),
            levelsChanged,
            timeBoostActivated
        )
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        viewerLevel = userLevels.filter { it.viewer != null }
            .map { it.viewer!! }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        streamerLevel = userLevels.filter { it.streamer != null }
            .map { it.streamer!! }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // true for STREAMER and false for VIEWER.
        showStreamerProgressBar = onLevelProgressTypeSubject
            .filter { it != LevelProgressType.NONE }
            .map { it == LevelProgressType.STREAMER }

        // switchMap drops the old stream when the type changes. The new stream replays its last
        // level at once.
        levelProgress = onLevelProgressTypeSubject
            .filter { it != LevelProgressType.NONE }
            .switchMap { if (it == LevelProgressType.VIEWER) viewerLevel else streamerLevel }

        // The favorites panel starts out minimized and there is no battle until their subjects
        // emit. Nothing is produced until a progress type arrives.
        giftMenuHeaderState = Observable.combineLatest(
            onLevelProgressTypeSubject,
            onFavoriteGiftsPanelMinimizedSubject.startWith(true),
            giftSourceSubject.map { it == GiftSource.BATTLES }.startWith(false),
            Function3 { levelProgressType: LevelProgressType, favoritesMinimized: Boolean, isInBattle: Boolean ->
                GiftMenuHeaderState(
                    levelProgressType != LevelProgressType.NONE,
                    favoritesMinimized.not(),
                    isInBattle
                )
            }
        ).distinctUntilChanged()

        // The viewer's running boost; defined results are also pushed into the expiration subject.
        activeViewerBoostOption = viewerLevel
            .map { level -> level.activeBoost() }
            .doOnNext { if (it.isDefined()) viewerTimeBoostExpirationSubject.onNext(it) }
            .replay(1)
            .refCount()

        // Works like activeViewerBoostOption, but for the streamer and the streamer expiration
        // subject.
        val activeStreamerBoostOption = streamerLevel
            .map { level -> level.activeBoost() }
            .doOnNext { if (it.isDefined()) streamerTimeBoostExpirationSubject.onNext(it) }
            .replay(1)
            .refCount()

        // None values from the expiration subjects are swallowed by never(). A defined boost is
        // followed by None once its end time passes; otherwise None comes from the level data.
        val untilExpired: (Option<Boost>) -> Observable<Option<Boost>> = { option ->
            if (option.isDefined()) {
                // The delay is the time left on the boost. For example, an endDate 30000 ms after
                // now gives a 30000 ms timer that then emits None.
                Observable.timer(option.get().endDate - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    .map<Option<Boost>> { Option.None }
                    .startWith(option)
            } else Observable.never()
        }
        // Merges the timer-driven values with the level-derived options. The subject only gets
        // values while activeViewerBoostOption is subscribed, and this mergeWith creates that
        // subscription. Because doOnNext pushes into the subject first, a defined boost arrives
        // once from startWith and again from the level stream. A newer level's boost replaces the
        // pending timer.
        val viewerBoostOption = viewerTimeBoostExpirationSubject
            .switchMap { untilExpired(it) }
            .mergeWith(activeViewerBoostOption)
            .replay(1)
            .refCount()

        val streamerBoostOption = streamerTimeBoostExpirationSubject
            .switchMap { untilExpired(it) }
            .mergeWith(activeStreamerBoostOption)
            .replay(1)
            .refCount()

        // Emits again whenever either side changes, including when a timer emits None.
        activeBoostsSkus = Observable.combineLatest(
            viewerBoostOption,
            streamerBoostOption,
            BiFunction { viewerBoost: Option<Boost>, streamerBoost: Option<Boost> ->
                ActiveBoostsSkus(
                    viewerBoost.orNull()?.productSku,
                    streamerBoost.orNull()?.productSku
                )
            }
        )

        // true only when a viewer boost is running, the config enables feedback and the view has
        // asked for feedback.
        showViewerActiveItemFeedback = Observable.combineLatest(
            viewerBoostOption.map { it.isDefined() },
            feedbackEnabled,
            onShowViewerActiveFeedbackSubject,
            Function3 { activeItemExist: Boolean, feedbackIsEnabled: Boolean, feedbackShouldBeShown: Boolean ->
                activeItemExist && feedbackIsEnabled && feedbackShouldBeShown
            }
        )

        // While the flag is false this switches to an empty stream, so the title and time stop
        // updating. Only defined boosts pass, so the get() calls below do not meet None.
        val sharedBoost = onShowViewerActiveFeedbackSubject.switchMap {
            if (it) activeViewerBoostOption else Observable.empty<Option<Boost>>()
        }
            .filter { it.isDefined() }
            .replay(1)
            .refCount()

        // A boost whose SKU the catalog does not know produces no title.
        viewerActiveItemFeedbackTitle = sharedBoost
            .map { option -> option.get().nameForBoostItem(giftsRepository) }
            .filter { it.isDefined() }
            .map { it.get() }
        // The time left until the boost ends
        viewerActiveItemFeedbackTimeToEnd = sharedBoost.map { it.get().endDate - System.currentTimeMillis() }

        // Activation animations are forwarded only while the config has them on. Triggers sent
        // before that are not replayed.
        showTimeBoostActivateAnimation = consumablesConfig
            .map(ConsumablesConfig::timedBoostActivatedAnimationEnabled)
            .switchMap { if (it) showTimeBoostActivateAnimationSubject.hide() else Observable.empty<Unit>() }

        // withLatestFrom drops clicks made before any progress type has been emitted. Wrapping the
        // type in a LiveDataEvent lets the view handle each click once.
        openLevelProgressView = LiveDataUtils.toLiveDataStream(
            onLevelProgressClickSubject.withLatestFrom(
                onLevelProgressTypeSubject,
                BiFunction { _: Unit, type: LevelProgressType -> LiveDataEvent(type) }
            )
        )
    }
}
