/*
 * Battle-skip consumable whose data all comes from its delegate; copy returns a same-typed
 * instance with a new quantity.
 */
package io.wondrous.sns.data.consumables

data class ConsumablesBattleSkip(
    private val delegate: ConsumablesProductDelegate
) : ConsumablesProduct(delegate) {
    override fun copy(newQuantity: Int): ConsumablesBattleSkip {
        return copy(
            delegate = delegate.copy(
                newQuantity
            )
        )
    }
}
