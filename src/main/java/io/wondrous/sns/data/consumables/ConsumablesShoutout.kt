/*
 * Wraps a product delegate as a shoutout; a quantity change rebuilds both delegate and wrapper.
 */
package io.wondrous.sns.data.consumables

data class ConsumablesShoutout(
    private val delegate: ConsumablesProductDelegate
) : ConsumablesProduct(delegate) {

    override fun copy(newQuantity: Int): ConsumablesShoutout =
        copy(delegate = delegate.copy(newQuantity))
}
