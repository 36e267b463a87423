package io.wondrous.sns.data.model

import io.wondrous.sns.data.tmg.vip.convertBadgeTier
import java.util.Date

/**
 * Represents a set of a user's items in their inventory.
 */
interface UserInventory {

    /**
     * All the user's unique items.
     */
    val skus: Set<String>

    /**
     * The raw entries for all items.
     */
    fun entries(): Set<InventoryEntry>

    /**
     * Returns if the user has any from [requires].
     */
    fun hasAny(requires: Set<String>): Boolean

    /**
     * Retrieves the quantity that a user has.
     */
    fun getQuantity(sku: String): Int

    /**
     * Retrieves the expiration date if available
     */
    fun getExpiration(sku: String): Date? = null

    /**
     * The VIP badge tiers among the user's items (the "key:vip:tier:N" skus); other items are
     * left out, so a user without VIP gets an empty list.
     */
    val vipTiers: List<SnsBadgeTier>
        get() = entries().mapNotNull { entry -> convertBadgeTier(entry.sku) }
}
