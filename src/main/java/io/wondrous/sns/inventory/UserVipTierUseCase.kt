/*
 * Exposes the user's highest VIP badge tier as a stream derived from the inventory stream.
 */
package io.wondrous.sns.inventory

import io.reactivex.Observable
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.model.SnsBadgeTier

class UserVipTierUseCase(inventory: InventoryRepository) {

    val userVipTier: Observable<SnsBadgeTier>

    init {
        // maxByOrNull gives null for an empty tier list, which maps to TIER_NONE. An upstream
        // error emits TIER_NONE once and then completes the stream.
        userVipTier = inventory
            .getUserInventory()
            .map { userInventory ->
                userInventory
                    .vipTiers
                    .maxByOrNull { it.tier }
                    ?: SnsBadgeTier.TIER_NONE
            }
            .onErrorReturnItem(SnsBadgeTier.TIER_NONE)
    }
}
