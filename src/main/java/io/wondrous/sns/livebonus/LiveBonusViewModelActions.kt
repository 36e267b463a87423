package io.wondrous.sns.livebonus

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.live.SimpleSnsLiveBuilderCapturingFunctions
import sns.bingo.SnsBingoViewModelValueFunctions
import sns.data.db.subs.SubscriptionsDaoFunctions

/**
 * Functions of [LiveBonusViewModel] that need the view model itself; [kind] selects the function.
 */
@Suppress("UNCHECKED_CAST")
class LiveBonusViewModelActions(val model: LiveBonusViewModel, val kind: Int) : (Any) -> Any {

    /**
     * The kind value selects the function. Values 0 to 3 are explicit, and every other value
     * pushes true into liveBonusAvailableInfoSubject when it receives true.
     */
    override fun invoke(value: Any): Any = when (kind) {
        // Maps a promotion to whether it counts as active.
        0 -> {
            val promotion = value as Promotion
            when (promotion.status) {
                // An eligible promotion is processed first; success announces the available live bonus
                PromotionStatus.ELIGIBLE -> model.promotionRepository.processPromotion()
                    .compose(model.rxTransformer.composeSingleSchedulers())
                    .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(8), 18))
                    .onErrorReturnItem(false)
                    .toObservable()
                    .doOnNext(LiveBonusViewModelRxAdapter(LiveBonusViewModelActions(model, 4), 11))
                // An active promotion counts as active without processing. Any other status gives
                // false.
                PromotionStatus.ACTIVE -> Observable.just(true)
                else -> Observable.just(false)
            }
        }
        // Each promotion is turned into an event that carries firstTime. A newer promotion cancels
        // the inner stream of the previous one.
        1 -> {
            val firstTime = value as Boolean
            model.promotionInfo
                .map(LiveBonusViewModelRxAdapter(SnsBingoViewModelValueFunctions(firstTime, 2), 12))
                .switchMap(
                    LiveBonusViewModelRxAdapter(SimpleSnsLiveBuilderCapturingFunctions(11, firstTime, model), 13)
                        as Function<Any, ObservableSource<Any>>
                )
        }
        // Starts only once the promotion is active. Each later true restarts the inner stream with
        // the same delay.
        2 -> {
            val delay = value as Long
            model.isActiveInPromotion
                .filter(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(7), 15))
                .switchMap(
                    LiveBonusViewModelRxAdapter(SubscriptionsDaoFunctions(1, delay), 16)
                        as Function<Any, ObservableSource<Any>>
                )
        }
        // The Boolean is only type-checked. The request always passes true.
        3 -> {
            value as Boolean
            model.promotionRepository.getPromotionInfo(true)
                .compose(model.rxTransformer.composeObservableSchedulers())
        }
        else -> {
            // Used by the ELIGIBLE branch above. It pushes true only when processing succeeded.
            if (value as Boolean) model.liveBonusAvailableInfoSubject.onNext(true)
            Unit
        }
    }
}
