/*
 * Supplies the streak saver screen's data on top of the shared consumable-use logic in the base
 * view model. It loads the product's display details by the args' product id and reads the user's
 * streak saver balance from the battles repository.
 */
package io.wondrous.sns.consumables.streaksaver

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.ConsumablesBattleStreakSaver
import javax.inject.Inject

class ConsumablesBattleStreakSaverViewModel @Inject constructor(
    configRepository: ConfigRepository,
    giftsRepository: GiftsRepository,
    battlesRepository: BattlesRepository,
    paymentsRepository: PaymentsRepository,
    args: ConsumablesStreakSaverArgs

) : ConsumablesUseViewModel(
    paymentsRepository = paymentsRepository,
    configRepository = configRepository,
    args = args
) {

    /**
     * Products of any other type are filtered out and emit nothing. replay().refCount() shares one
     * upstream subscription among observers while at least one is subscribed.
     */
    val screenData = giftsRepository.getConsumablesProductById(args.productId)
        .filter { it is ConsumablesBattleStreakSaver }
        .ofType(ConsumablesBattleStreakSaver::class.java)
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .map { ConsumableDetailsScreenData(it.name.orEmpty(), it.productImageUrl, it.description) }

    override val consumableQuantity = battlesRepository.getStreakSaverBalance()
    /**
     * Emits the SKU from the args once, as a constant stream.
     */
    override val consumableSku: Observable<String?> = Observable.just(args.consumableSku)

    data class ConsumableDetailsScreenData(
        val title: String,
        val thumbnailUrl: String?,
        val description: String?
    )
}
