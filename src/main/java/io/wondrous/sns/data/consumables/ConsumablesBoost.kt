/*
 * Boost consumable that pairs product data from the delegate with boost details; copy replaces
 * only the delegate and keeps the boost details.
 */
package io.wondrous.sns.data.consumables

import io.wondrous.sns.data.consumables.boost.ConsumablesBoostDetails

data class ConsumablesBoost(
    private val delegate: ConsumablesProductDelegate,
    val boostDetails: ConsumablesBoostDetails
) : ConsumablesProduct(delegate) {
    override fun copy(newQuantity: Int): ConsumablesBoost {
        return copy(
            delegate = delegate.copy(
                newQuantity
            )
        )
    }
}
