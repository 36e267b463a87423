/*
 * Mystery-box consumable that pairs delegate data with box details; copy changes only the
 * delegate, so the details carry over unchanged.
 */
package io.wondrous.sns.data.consumables

import io.wondrous.sns.data.consumables.mysterybox.MysteryBoxDetails

data class ConsumablesMysteryBox(
    private val delegate: ConsumablesProductDelegate,
    val details: MysteryBoxDetails
) : ConsumablesProduct(delegate) {
    override fun copy(newQuantity: Int): ConsumablesMysteryBox {
        return copy(delegate = delegate.copy(newQuantity))
    }
}
