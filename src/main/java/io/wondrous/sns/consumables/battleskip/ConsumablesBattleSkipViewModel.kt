/*
 * Builds the battle skip dialog's state from a shared product lookup and the skip balance stream.
 * A signal on forfeitBattleSubject is paired with the latest battle skip product, sent to
 * skipBattle with the battle id from args, and wrapped as a result. That result stream is shared
 * and split into a success stream carrying Unit and an error stream.
 */
package io.wondrous.sns.consumables.battleskip

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import javax.inject.Inject
import sns.rxjava.log.logOnEach

class ConsumablesBattleSkipViewModel @Inject constructor(
    configRepository: ConfigRepository,
    battlesRepository: BattlesRepository,
    giftsRepository: GiftsRepository,
    paymentsRepository: PaymentsRepository,
    args: ConsumablesBattleSkipArgs
) : ConsumablesUseViewModel(paymentsRepository, configRepository, args) {

    /**
     * Fed by the fragment's forfeit button and drives battleSkipResult.
     */
    val forfeitBattleSubject = PublishSubject.create<Unit>()

    /**
     * Replayed and ref-counted so screenData and the skip flow share one product request. Other
     * product types never emit.
     */
    private val productSharedFeed = giftsRepository.getConsumablesProductById(args.productId)
        .ofType(ConsumablesBattleSkip::class.java)
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    override val consumableQuantity: Observable<Int> = battlesRepository.getSkipBalance()

    override val consumableSku: Observable<String> = Observable.just(args.consumableSku)

    val screenData = productSharedFeed.map { product ->
        ConsumableDetailsScreenData(
            title = product.name,
            price = product.humanReadableCost,
            thumbnailUrl = product.productImageUrl,
            description = product.description
        )
    }

    /**
     * With battleId "" or null, taps are dropped here and no request is made.
     */
    private val battleSkipResult = forfeitBattleSubject
        .filter { !args.battleId.isNullOrEmpty() }
        .withLatestFrom(productSharedFeed) { _, product -> product }
        .switchMapSingle { product -> battlesRepository.skipBattle(args.battleId!!, product.id).toResult() }
        .logOnEach(TAG_BATTLE_SKIP, "Battle skip result")
        .replay()
        .refCount()

    val battleSkipSuccess = battleSkipResult
        .success()
        .map { }

    val battleSkipError = battleSkipResult.error()

    data class ConsumableDetailsScreenData(
        val title: String,
        val price: String,
        val thumbnailUrl: String?,
        val description: String?
    )

    companion object {
        private const val TAG_BATTLE_SKIP = "ConsumablesBattleSkipViewModel"
    }
}
