package io.wondrous.sns.data.model

/**
 * Implementation for [UserInventory] that represents an empty set of entries. Java callers read
 * the one instance as EmptyUserInventory.INSTANCE.
 */
object EmptyUserInventory : UserInventory {

    override fun entries(): Set<InventoryEntry> = emptySet()

    /**
     * Every sku reports zero, whether or not it was ever known.
     */
    override fun getQuantity(sku: String): Int = 0

    override val skus: Set<String>
        get() = emptySet()

    /**
     * False even for an empty requires set.
     */
    override fun hasAny(requires: Set<String>): Boolean = false
}
