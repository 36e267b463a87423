/*
 * Pairs a product delegate with spotlight details; a quantity change copies the delegate and keeps
 * the same details.
 */
package io.wondrous.sns.data.consumables

import io.wondrous.sns.data.consumables.spotlight.SpotlightDetails

data class ConsumablesSpotlight(
    private val delegate: ConsumablesProductDelegate,
    val spotlightDetails: SpotlightDetails
) : ConsumablesProduct(delegate) {

    override fun copy(newQuantity: Int): ConsumablesSpotlight =
        copy(delegate = delegate.copy(newQuantity))
}
