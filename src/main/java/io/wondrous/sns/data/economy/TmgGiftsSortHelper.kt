/*
 * Picks the sort order for gift catalog requests from the gifts config and the user's inventory.
 * It sorts by purchase price unless the config names an inventory key and the user owns it. Both
 * inputs are read on the IO scheduler. sortOrder is shared through replay().refCount(), so
 * loadCatalog's firstOrError reuses the latest combined order while subscribers remain.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import javax.inject.Inject
import javax.inject.Singleton
import sns.option.Option
import sns.option.toOption

@Singleton
class TmgGiftsSortHelper @Inject constructor(
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository
) {
    /**
     * The config's reload key as an Option, cached so later subscribers replay it without
     * re-reading the config.
     */
    private val inventoryKeyToReloadGifts: Observable<Option<String>> = configRepository
        .giftsConfig
        .subscribeOn(Schedulers.io())
        .map { it.inventoryKeyToReloadGifts.toOption() }
        .cacheWithInitialCapacity(16)
    /**
     * Not cached; each subscription to sortOrder reads the inventory again.
     */
    private val userSkus: Observable<Set<String>> = inventoryRepository
        .getUserInventory()
        .subscribeOn(Schedulers.io())
        .map { it.skus }

    // Default order only when the user owns the configured reload key, otherwise sort by purchase price
    val sortOrder: Observable<TmgGiftsSortOrder> = Observable
        .combineLatest(
            userSkus,
            inventoryKeyToReloadGifts,
            BiFunction<Set<String>, Option<String>, TmgGiftsSortOrder> { userSkus, skuToReload ->
                if (skuToReload.isEmpty()) {
                    TmgGiftsSortOrder.PURCHASE_PRICE
                } else if (userSkus.contains(skuToReload.get())) {
                    TmgGiftsSortOrder.DEFAULT
                } else {
                    TmgGiftsSortOrder.PURCHASE_PRICE
                }
            }
        )
        .replay()
        .refCount()
}
