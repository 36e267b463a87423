/*
 * Battle-streak-saver consumable backed wholly by its delegate; its copy override declares the
 * base product type as its return type.
 */
package io.wondrous.sns.data.consumables

data class ConsumablesBattleStreakSaver(
    private val delegate: ConsumablesProductDelegate
) : ConsumablesProduct(delegate) {
    override fun copy(newQuantity: Int): ConsumablesProduct {
        return copy(
            delegate = delegate.copy(
                newQuantity
            )
        )
    }
}
