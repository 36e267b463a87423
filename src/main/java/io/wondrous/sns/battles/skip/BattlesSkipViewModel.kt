package io.wondrous.sns.battles.skip

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.exception.battles.BattleSkipException
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import javax.inject.Inject

/**
 * The streamer's battle skip: with battle-skip consumables on and some in stock the skip goes
 * through the consumable's use dialog; otherwise the daily free skip is spent, and once those run
 * out the consumable can be bought (when consumables are on).
 */
class BattlesSkipViewModel @Inject constructor(
    private val battlesRepository: BattlesRepository,
    private val giftsRepository: GiftsRepository,
    configRepository: ConfigRepository
) : RxViewModel() {

    lateinit var battleId: String

    val skipBattleClickedSubject: PublishSubject<Unit> = PublishSubject.create()

    /** Whether battle-skip consumables are on, and how many the streamer holds. */
    private val consumableSkips: Observable<Pair<Boolean, Int>> = configRepository.consumablesConfig
        .map { it.consumablesMenuConfig.battleSkipConfig.isEnabled }
        .onErrorReturnItem(false)
        .switchMap { enabled ->
            if (enabled) {
                battlesRepository.getSkipBalance().onErrorReturnItem(0).map { enabled to it }
            } else {
                Observable.just(false to 0)
            }
        }
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    private val clickWithSkips = skipBattleClickedSubject
        .withLatestFrom(consumableSkips) { _, skips -> skips }
        .share()

    /** The battle-skip consumable product, as the consumables dialogs take it. */
    private fun battleSkipArgs(): Observable<ConsumablesBattleSkipArgs> = giftsRepository.getFullConsumableCatalog()
        .take(1)
        .flatMapIterable { it }
        .ofType(ConsumablesBattleSkip::class.java)
        .take(1)
        .map { product ->
            ConsumablesBattleSkipArgs(
                isBroadcaster = true,
                themeStyleId = 0,
                trackingMenuSource = TrackingMenuSource.BATTLES,
                sessionId = UUID.randomUUID(),
                consumableSku = product.productSku,
                productId = product.id,
                battleId = battleId
            )
        }
        .subscribeOn(Schedulers.io())

    val showBattleSkipUseDialog: Observable<ConsumablesBattleSkipArgs> = clickWithSkips
        .filter { (enabled, count) -> enabled && count > 0 }
        .switchMap { battleSkipArgs().onErrorResumeNext(Observable.empty()) }

    private val freeSkipResult = clickWithSkips
        .filter { (enabled, count) -> !enabled || count <= 0 }
        .switchMap { (enabled, _) ->
            battlesRepository.skipBattle(battleId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .toResult()
                .map { it to enabled }
        }
        .share()

    val remainingSkips: Observable<SkippedData> = freeSkipResult
        .map { it.first }
        .success()
        .map { SkippedData.from(it) }

    private val skipErrors = freeSkipResult
        .filter { it.first.isFailure }
        .map { (result, enabled) -> (result as Result.Failure).exception to enabled }
        .share()

    /** Out of free skips with consumables on: offer to buy one. */
    val showBattlesSkipPurchaseDialog: Observable<ConsumablesBattleSkipArgs> = skipErrors
        .filter { (error, enabled) -> error is BattleSkipException && enabled }
        .switchMap { battleSkipArgs().onErrorResumeNext(Observable.empty()) }

    /** Out of free skips and nothing to buy: the daily limit that was reached. */
    val skipsExceeded: Observable<Int> = skipErrors
        .filter { (error, enabled) -> error is BattleSkipException && !enabled }
        .map { (error, _) -> (error as BattleSkipException).maxSkipsPerDay }

    val exception: Observable<Throwable> = skipErrors
        .map { it.first }
        .filter { it !is BattleSkipException }
}
