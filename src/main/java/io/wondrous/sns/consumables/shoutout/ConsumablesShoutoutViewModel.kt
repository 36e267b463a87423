/*
 * Supplies the shoutout dialog's data by looking up the shoutout product in the gifts repository
 * and pairing it with the user's inventory. The product stream is shared with replay and refCount,
 * so imageUrl and availableCount reuse one upstream subscription while either is subscribed. The
 * base ConsumablesUseViewModel gets the payments and config repositories and args, and reads
 * consumableQuantity and consumableSku from here.
 */
package io.wondrous.sns.consumables.shoutout

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.toOption
import io.reactivex.Observable
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.consumables.shoutout.data.ConsumablesShoutoutArgs
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.ConsumablesShoutout
import javax.inject.Inject

class ConsumablesShoutoutViewModel @Inject constructor(
    configRepository: ConfigRepository,
    giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    paymentsRepository: PaymentsRepository,
    args: ConsumablesShoutoutArgs,
) : ConsumablesUseViewModel(paymentsRepository, configRepository, args) {

    /**
     * ofType drops any product returned for this SKU that is not a ConsumablesShoutout.
     */
    val shoutout = giftsRepository.consumablesProductBySku("shoutout:local")
        .ofType(ConsumablesShoutout::class.java)
        .replay()
        .refCount()

    val imageUrl = shoutout.map { it.productImageUrl.toOption() }.defined()

    // Count of the shoutout consumable held in the user's inventory
    val availableCount: Observable<Int> = inventoryRepository.getUserInventory()
        .switchMap { inventory -> shoutout.map { inventory.getQuantity(it.productSku) } }

    /**
     * Each new inventory switches to a fresh mapping over the product, so the count follows both
     * inventory and product updates.
     */
    override val consumableQuantity: Observable<Int> = availableCount
    override val consumableSku: Observable<String> = Observable.just(args.consumableSku.toOption()).defined()

    companion object {
    }
}
