/*
 * Implements the inventory over a fixed entry list by indexing it by sku once, at construction.
 * Every later lookup then reads these prebuilt collections.
 */
package io.wondrous.sns.data.model

import java.util.Date

data class UserInventoryData(private val entries: List<InventoryEntry>) : UserInventory {

    // generate these up-front
    private val entrySet = entries.toSet()
    /**
     * When skus repeat, the last entry wins, so quantity and expiration come from that entry.
     */
    private val entryMap = entries.associateBy(InventoryEntry::sku)

    override val skus: Set<String>
        get() = entryMap.keys

    override fun entries(): Set<InventoryEntry> = entrySet

    override fun hasAny(requires: Set<String>): Boolean =
        skus.intersect(requires).isNotEmpty()

    override fun getQuantity(sku: String): Int = entryMap[sku]?.quantity ?: 0

    override fun getExpiration(sku: String): Date? = entryMap[sku]?.validUntil
}
