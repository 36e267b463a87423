/*
 * Turns broadcast, config and profile data into streams that drive the bingo icon during a live
 * broadcast. Videos pushed into broadcastData yield the broadcaster id. While the live config has
 * bingo enabled, that id loads the broadcaster's current game, which is shared and also pushed
 * into the achieved use case. When there is no game and the current user is the broadcaster, a
 * game is started from the catalog as a side effect. Most derived streams use replay and refCount,
 * so subscribers share one upstream subscription that is dropped when the last one unsubscribes.
 */
package sns.bingo.icon

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.mapIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.now
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BingoRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import android.view.View
import io.wondrous.sns.data.config.BingoConfig
import io.wondrous.sns.data.config.BingoIconConfig
import io.wondrous.sns.data.model.SnsVideo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.anim.scene.data.AnimationMedia
import sns.bingo.BingoAchievedUseCase
import sns.bingo.BingoEndTimerUseCase
import sns.bingo.SnsBingoArgs
import sns.option.toOption
import sns.experimental.SnsInternal
import sns.option.None
import sns.option.Option
import sns.rxjava.log.logOnEach

@SnsInternal
class BroadcastBingoViewModel @Inject constructor(
    val tooltipViewedPreference: BingoTooltipViewedPreference,
    val repository: BingoRepository,
    userProfileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    val bingoAchievedUseCase: BingoAchievedUseCase,
    bingoEndTimerUseCase: BingoEndTimerUseCase
) : ViewModel() {

    /**
     * BehaviorSubject keeps the last value; until something is pushed here, bingoData emits
     * nothing because every game waits on this flag.
     */
    val isBroadcastModeSupportedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val isBroadcastModeSupported: Observable<Boolean> = isBroadcastModeSupportedSubject
        .distinctUntilChanged()

    val giftBingoSelectedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * A PublishSubject holds no value, so navigateToGiftBingo only sees videos pushed after it
     * subscribes.
     */
    val broadcastData: PublishSubject<Option<SnsVideo>> = PublishSubject.create()

    val broadcasterId = broadcastData
        .map { video -> video.orNull()?.userDetails?.tmgUserId.toOption() }
        .distinctUntilChanged()
        .replay()
        .refCount()

    // True when the current user is the one broadcasting
    val isBroadcaster: Observable<Boolean> = userProfileRepository.currentUserId()
        .combineWith(broadcasterId) { userId: String, id: Option<String> -> userId == id.orNull() }
        .replay()
        .refCount()

    val bingoConfig: Observable<BingoConfig> = configRepository.getLiveConfig()
        .map { it.bingoConfig }
        .replay()
        .refCount()

    val bingoIconConfigs: Observable<BingoIconConfig> = bingoConfig
        .map { it.icon }

    // Current bingo game of the broadcaster, shared by the streams below
    private val bingoGame = bingoConfig
        .map { it.enabled }
        .switchIfTrueOrEmpty {
            broadcasterId.switchIfDefinedOrElseEmpty(repository::getBingoGame)
        }
        .doOnNext(bingoAchievedUseCase.currentGameSubject::onNext)
        .logOnEach("BroadcastBingoViewModel", "Get bingo game")
        .replay()
        .refCount()

    val removeBingo: Observable<Unit> = bingoGame
        .filter { it.orNull() == null }
        .toUnit()

    /**
     * The merged branch only starts games and emits nothing itself, since ignoreElements drops its
     * items. Only defined games pass on. When broadcast mode is unsupported, each game becomes
     * None, and any error ends the stream with None.
     */
    val bingoData = bingoGame
        .mergeWith(
            bingoGame.filter { it.orNull() == null }
                .switchMap {
                    // Only the broadcaster starts a new game from the catalog
                    isBroadcaster.switchIfTrueOrEmpty {
                        repository.getBingoCatalog()
                            .flatMap { bingoCards ->
                                val card = bingoCards.firstOrNull() ?: return@flatMap Observable.empty()
                                val now = now()
                                // A card passes only if it is active or upcoming at one sampled
                                // time. An active card starts after a 0 ms timer, while an
                                // upcoming card whose dateStartMs is 5000 ms ahead waits 2000 +
                                // 5000 = 7000 ms before startBingo.
                                if (!card.isActive(now) && !card.isUpcoming(now)) {
                                    return@flatMap Observable.empty()
                                }
                                // Upcoming cards are started shortly after their start time
                                Observable.timer(if (card.isActive(now)) 0L else 2_000L + (card.dateStartMs - now), TimeUnit.MILLISECONDS)
                                    .switchMapSingle {
                                        repository.startBingo(card.cardId)
                                    }
                            }
                            .logOnEach("BroadcastBingoViewModel", "Start bingo game")
                    }
                }
                .ignoreElements()
        )
        .filter { it.orNull() != null }
        .switchMap { game ->
            isBroadcastModeSupported.map { supported -> if (supported) game else None }
        }
        .onErrorReturn { None }
        .replay()
        .refCount()

    /**
     * Only for the broadcaster: games are grouped by id and the first emission of each is skipped,
     * so only later updates of an already seen game emit.
     */
    val onBingoGiftReceived: Observable<Unit> = isBroadcaster
        .switchIfTrueOrEmpty {
            bingoData
                .defined()
                .groupBy { it.id }
                .flatMap { games -> games.skip(1) }
                .toUnit()
        }

    /**
     * Each tap takes the latest defined video and is dropped unless that video is active and has
     * user details, which the non-null assertion below relies on.
     */
    val navigateToGiftBingo: Observable<SnsBingoArgs> = giftBingoSelectedSubject
        .withLatestFrom(broadcastData.defined(), BiFunction { _: Unit, broadcastData: SnsVideo -> broadcastData })
        .filter(SnsVideo::isActive)
        .filter { it.userDetails != null }
        .map { SnsBingoArgs(it.userDetails!!.tmgUserId, it.objectId) }

    /**
     * The preference is read only when the config emits, so marking the tooltip as viewed hides it
     * only after the next config emission.
     */
    val showBingoTooltip = bingoConfig
        .map { config ->
            config.enabled && config.tooltip.enabled && !tooltipViewedPreference.get()
        }
        .distinctUntilChanged()

    /**
     * take(1) uses the config at the moment of each achievement and then completes, so config
     * changes do not replay the animation.
     */
    val showBingoAchievedAnimation: Observable<AnimationMedia> = bingoAchievedUseCase.bingoAchieved
        .switchMap {
            bingoConfig
                .map { it.bingoAchievedAnimation }
                .take(1)
        }

    /**
     * The first cardCompleted value is dropped; later true values show the animation from the
     * current config.
     */
    val showBingoCardCompletedAnimation: Observable<AnimationMedia> = bingoAchievedUseCase.cardCompleted
        .skip(1)
        .switchIfTrueOrEmpty {
            bingoConfig
                .map { it.bingoCardCompletedAnimation }
                .take(1)
        }

    /**
     * switchMap cancels the previous game's timer, so only the latest game's dateEndMs counts.
     */
    val gameEnded: Observable<Unit> = bingoGame
        .defined()
        .switchMap { game -> bingoEndTimerUseCase.executeGameEndedTimer(game.card.dateEndMs) }

    /**
     * Taps that open the bingo card from the timed icon.
     */
    val openCardClicked: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * navigateToGiftBingo consumes this and emits only if a defined, active video has been seen.
     */
    fun openGiftBingo() {
        giftBingoSelectedSubject.onNext(Unit)
    }

    /**
     * The tooltip's button opens the bingo card; the tooltip counts as seen.
     */
    fun onBingoTooltipButtonClicked(view: View, giftId: String?, senderId: String?) {
        tooltipViewedPreference.set(true)
        openGiftBingo()
    }

    fun dismissBingoTooltip() {
        tooltipViewedPreference.set(true)
    }

}
