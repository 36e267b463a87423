/*
 * Drives a reaction-gift panel for a live broadcast or battle by combining remote config, the
 * current broadcast and battle, battle status, keyboard state and stored minimize flags into show
 * and minimize streams. It also turns gift taps into either a recharge prompt or a send. Callers
 * push into the public subjects, and every other stream is derived from them. config and state are
 * replayed and ref-counted, so the later combinations share one config subscription and one gift
 * pipeline while subscribed. battlerType decides whether the current broadcast is the left or
 * right battle side, which picks the gift source and the preference key for the minimized flag.
 */
package io.wondrous.sns.economy.reaction

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.config.ReactionGiftConfig
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.ui.views.SnsBattlesStatusView.Status
import javax.inject.Inject
import sns.economy.usecase.GetBalanceUseCase
import sns.option.Option
import sns.option.toOption
import sns.rxjava.log.logOnEach

/**
 * sharedPreferences keeps the minimized flag separately for live and battle modes, and the balance
 * from getBalanceUseCase is sampled on each product tap.
 */
class ReactionGiftsPanelViewModel @Inject constructor(
    configRepository: ConfigRepository,
    val giftsRepository: GiftsRepository,
    getBalanceUseCase: GetBalanceUseCase,
    val sharedPreferences: SharedPreferences
) : ViewModel() {

    val battleStatusSubject = PublishSubject.create<Status>()
    /**
     * Both subjects start as None, so battlerType() and the withLatestFrom lookups have a value
     * before any broadcast or battle is pushed.
     */
    val currentBroadcastSubject = BehaviorSubject.createDefault<Option<SnsVideo>>(Option.None)
    val currentBroadcast = currentBroadcastSubject.distinctUntilChanged()

    val currentBattleSubject = BehaviorSubject.createDefault<Option<SnsBattle>>(Option.None)
    val currentBattle = currentBattleSubject.distinctUntilChanged()

    /**
     * Each tap goes to showRecharge or sendProduct depending on balance; a tap pushed while
     * nothing is subscribed is dropped.
     */
    val productSelectedSubject = PublishSubject.create<VideoGiftProduct>()
    val keyboardOpenSubject = BehaviorSubject.createDefault(false)

    // Extra hide flag combined with the keyboard state; starts as not hidden
    private val forceHiddenSubject = BehaviorSubject.createDefault(false)
    /**
     * Carries the minimized flag reported after the minimize animation; minimized stores it under
     * the current mode's key and re-emits it.
     */
    val minimizeAnimationFinishedSubject = PublishSubject.create<Boolean>()
    val showMoreSelectedSubject = BehaviorSubject.create<Unit>()

    /**
     * The config is read on the io scheduler and reduced to its reaction part; replay().refCount()
     * shares one upstream subscription among state, visible and minimizeState while any of them is
     * subscribed.
     */
    val config: Observable<ReactionGiftConfig> = configRepository.getGiftsConfig()
        .subscribeOn(Schedulers.io())
        .map { it.reactionConfig }
        .logOnEach("sns-gifts-reaction", "config")
        .replay().refCount()

    /**
     * Only the cool-down between rounds shows the battle placement; startWith(false) lets the
     * combineLatest in state emit before any battle status arrives, and statuses pushed before
     * subscription are lost.
     */
    val visibleForBattleState: Observable<Boolean> = battleStatusSubject
        .map { it == Status.COOL_DOWN }
        .startWith(false)

    /**
     * Each new config restarts the pipeline. When the config is disabled, a single hidden NONE
     * state with no gifts is emitted, and errors in the enabled branch collapse to that same
     * state.
     */
    val state: Observable<State> = config
        .switchMap { config ->
            if (config.enabled) {
                // Both battle sides map to GiftSource.BATTLES, so switching sides within a battle
                // does not refetch gifts; only entering or leaving a battle does.
                val giftSource = battlerType()
                    .map { battlerType ->
                        when (battlerType) {
                            BattlerType.LEFT -> GiftSource.BATTLES
                            BattlerType.RIGHT -> GiftSource.BATTLES
                            BattlerType.NONE -> GiftSource.VIDEO
                        }
                    }
                    .distinctUntilChanged()
                // switchMap drops an in-flight fetch when the gift source changes; a failed fetch
                // becomes an empty list, which keeps the panel hidden. Only purchasable gifts
                // tagged with one of the configured categories are kept, in their order.
                val gifts = Observable.combineLatest(
                    this@ReactionGiftsPanelViewModel.config,
                    giftSource,
                    BiFunction { reactionConfig: ReactionGiftConfig, source: GiftSource -> reactionConfig to source }
                )
                    .switchMap { (reactionConfig, source) ->
                        giftsRepository.getGifts(source)
                            .subscribeOn(Schedulers.io())
                            .map { gifts ->
                                gifts.filter { gift ->
                                    gift.isPurchasable && gift.categoryTags?.any { reactionConfig.categories.contains(it) } == true
                                }
                            }
                            .onErrorReturnItem(emptyList())
                    }
                    .logOnEach("sns-gifts-reaction", "gifts")
                // Nothing is emitted until the first gift list arrives, because battlerType and
                // visibleForBattleState each already have an initial value; distinctUntilChanged
                // then relies on State equality.
                Observable.combineLatest(
                    gifts,
                    battlerType(),
                    visibleForBattleState,
                    Function3 { giftList: List<VideoGiftProduct>, battlerType: BattlerType, visible: Boolean ->
                        State(battlerType, visible, giftList)
                    }
                )
                    .onErrorReturnItem(State(BattlerType.NONE, false, emptyList()))
                    .distinctUntilChanged()
            } else {
                Observable.just(State(BattlerType.NONE, false, emptyList()))
            }
        }
        .logOnEach("sns-gifts-reaction", "state")
        .replay().refCount()

    /**
     * Minimized is tracked per mode: when the in-battle flag flips, the stored flag for the new
     * mode is emitted first, then each animation value is written to that mode's key and passed
     * on. Example: a user minimizes in a battle, so true goes to the battle key; leaving the
     * battle reads the live key, false by default, and the panel can show again.
     */
    private val minimized: Observable<Boolean> = state
        .map { it.battlerType != BattlerType.NONE }
        .distinctUntilChanged()
        .replay().refCount()
        .switchMap { inBattle ->
            minimizeAnimationFinishedSubject
                .doOnNext { minimizeEnabled ->
                    with(sharedPreferences.edit()) {
                        // apply() writes asynchronously, so the emitted value does not wait for
                        // the write to finish.
                        if (inBattle) {
                            putBoolean(KEY_REACTION_MINIMIZED_BATTLE, minimizeEnabled)
                        } else {
                            putBoolean(KEY_REACTION_MINIMIZED_LIVE, minimizeEnabled)
                        }
                    }.apply()
                }
                .startWith(
                    if (inBattle) {
                        sharedPreferences.getBoolean(KEY_REACTION_MINIMIZED_BATTLE, false)
                    } else {
                        sharedPreferences.getBoolean(KEY_REACTION_MINIMIZED_LIVE, false)
                    }
                )
        }

    /**
     * Placement visibility is recomputed from config and state, then forced false while the
     * keyboard is open or the force-hide flag is set. Example: live mode with livePlacementEnabled
     * and three gifts gives true; opening the keyboard turns it false without touching the
     * minimized flag.
     */
    private val visible: Observable<Boolean> = Observable.combineLatest(
        config
            .combineWith(state) { config, state ->
                val inBattle = state.battlerType != BattlerType.NONE
                // A battle needs both the config flag and the COOL_DOWN status.
                val battleLargePlacementEnabled = inBattle && config.battlesPlacementEnabled && state.visibleForBattleState
                // Outside a battle the battle status is ignored, and an empty gift list hides the
                // panel in either mode.
                val liveLargePlacementEnabled = !inBattle && config.livePlacementEnabled
                config.enabled && (battleLargePlacementEnabled || liveLargePlacementEnabled) && state.gifts.isNotEmpty()
            }
            .replay().refCount(),
        keyboardOpenSubject,
        forceHiddenSubject,
        Function3 { placementVisible: Boolean, isOpen: Boolean, forceHidden: Boolean ->
            placementVisible && !isOpen && !forceHidden
        }
    )
        .replay().refCount()

    /**
     * A minimized panel stays hidden even when every placement condition holds.
     */
    val shouldShow: Observable<Boolean> = visible
        .combineWith(minimized) { shouldShow, minimized -> shouldShow && !minimized }
        .logOnEach("sns-gifts-reaction", "shouldShow")

    /**
     * Minimize is offered only while the panel is visible. In live mode this needs
     * livePlacementEnabled; in a battle it needs battlesPlacementEnabled and a status other than
     * COOL_DOWN.
     */
    val minimizeState = Observable.combineLatest(
        visible,
        Observable.combineLatest(
            config,
            state,
            BiFunction { config: ReactionGiftConfig, state: State ->
                val inBattle = state.battlerType != BattlerType.NONE
                // This is true exactly when the large battle placement applies (config flag plus
                // COOL_DOWN), and minimize is then withheld.
                val smallPlacementEnabled = inBattle && config.battlesPlacementEnabled && state.visibleForBattleState
                // Example: live mode with livePlacementEnabled gives smallPlacementEnabled false
                // and support true, so minimize follows visible.
                val isAnySmallPlacementSupported = (inBattle && config.battlesPlacementEnabled) || (!inBattle && config.livePlacementEnabled)
                isAnySmallPlacementSupported && !smallPlacementEnabled
            }
        ),
        minimized,
        Function3 { shouldShow: Boolean, settingsPair: Boolean, minimized: Boolean ->
            MinimizeState(shouldShow && settingsPair, minimized)
        }
    )
        .distinctUntilChanged()

    /**
     * withLatestFrom pairs each tap with the most recent balance, and taps before the first
     * balance are dropped. showRecharge and sendProduct each subscribe to this stream on their
     * own.
     */
    private val productWithBalance =
        productSelectedSubject.withLatestFrom(getBalanceUseCase.balance) { product, balance -> product to balance }

    /**
     * The check is strictly greater than: with cost 100 and balance 100 the gift is sent, while
     * with balance 99 recharge is shown.
     */
    val showRecharge = productWithBalance
        .filter { (product, balance) -> product.purchaseValue.amount > balance.balance }
        .toUnit()

    /**
     * The battle and broadcast Options pass through unchanged, so a send outside a battle carries
     * Option.None for the battle.
     */
    val sendProduct = productWithBalance
        .filter { (product, balance) -> product.purchaseValue.amount <= balance.balance }
        .map { (product, _) -> product }
        .withLatestFrom(
            currentBattle,
            currentBroadcast
        ) { product, battle, broadcast -> Triple(product, battle, broadcast) }

    /**
     * The menu to open for a show-more tap: NONE outside a battle, else the side of the current
     * broadcast. A battle tap with no broadcast, or one matching neither side, is ignored.
     */
    val showGiftMenu: Observable<BattlerType> = showMoreSelectedSubject
        .withLatestFrom(
            currentBattle,
            currentBroadcast
        ) { _, battle, broadcast ->
            when {
                // Outside a battle NONE is chosen even when no broadcast is set.
                battle.isEmpty() -> BattlerType.NONE.toOption()
                // Left is compared first, so equal broadcast ids on both sides open the LEFT menu.
                broadcast.isDefined() -> when (broadcast.get().objectId) {
                    battle.get().leftStreamer.broadcastId -> BattlerType.LEFT.toOption()
                    battle.get().rightStreamer.broadcastId -> BattlerType.RIGHT.toOption()
                    else -> Option.none()
                }
                else -> Option.none()
            }
        }
        .defined()

    fun onKeyboardShow() {
        keyboardOpenSubject.onNext(true)
    }

    fun onKeyboardHide() {
        keyboardOpenSubject.onNext(false)
    }

    /**
     * Each call builds a new combined stream; state calls it twice, so the gift source and the
     * State battler type come from separate subscriptions to the same subjects. Because both
     * subjects start as None, the first value is NONE.
     */
    fun battlerType(): Observable<BattlerType> = Observable.combineLatest(
        currentBroadcast,
        currentBattle,
        BiFunction { broadcast: Option<SnsVideo>, battle: Option<SnsBattle> ->
            when (battle) {
                is Option.None -> BattlerType.NONE
                is Option.Some -> when (broadcast.orNull()?.objectId) {
                    // When both streamers have the same broadcast id, the left one wins because it
                    // is matched first; no broadcast gives NONE.
                    null -> BattlerType.NONE
                    battle.orThrow.leftStreamer.broadcastId -> BattlerType.LEFT
                    battle.orThrow.rightStreamer.broadcastId -> BattlerType.RIGHT
                    else -> BattlerType.NONE
                }
            }
        }
    )
        .distinctUntilChanged()
        .logOnEach("sns-gifts-reaction", "battlerType")

    /**
     * NONE covers both no battle and a broadcast that matches neither side.
     */
    enum class BattlerType { LEFT, RIGHT, NONE }
    /**
     * Data-class equality lets distinctUntilChanged skip unchanged states, with gift lists
     * compared element by element.
     */
    data class State(val battlerType: BattlerType, val visibleForBattleState: Boolean, val gifts: List<VideoGiftProduct>)
    /**
     * isMinimizeEnabled combines visibility with mode support, while isMinimized is the stored or
     * latest animation flag.
     */
    data class MinimizeState(val isMinimizeEnabled: Boolean, val isMinimized: Boolean)

    companion object {
        /**
         * Separate keys keep the live and battle minimized flags independent, and each reads as
         * false when absent.
         */
        private const val KEY_REACTION_MINIMIZED_LIVE = "pref_key_reactions_minimized_live"
        private const val KEY_REACTION_MINIMIZED_BATTLE = "pref_key_reaction_minimized_battle"
    }
}
