package io.wondrous.sns.data.consumables

/**
 * Lists the two broad groupings a consumable can belong to.
 */
enum class ConsumablesProductCategory {
    ITEM,
    BADGE
}
