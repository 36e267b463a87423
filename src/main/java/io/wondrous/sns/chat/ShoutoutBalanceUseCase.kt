package io.wondrous.sns.chat

import androidx.annotation.RestrictTo
import io.reactivex.Observable
import io.wondrous.sns.data.InventoryRepository
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ShoutoutBalanceUseCase @Inject constructor(val inventoryRepository: InventoryRepository) {

    /**
     * The number of shoutouts the user holds: the quantity of the "consumable:shoutout" item in
     * their inventory (the key the chat view model reads too), zero when they have none.
     */
    internal fun getBalance(): Observable<Int> = inventoryRepository
        .getUserInventory()
        .map { it.getQuantity(SHOUTOUT_SKU) }

    companion object {
        private const val SHOUTOUT_SKU = "consumable:shoutout"
    }
}
