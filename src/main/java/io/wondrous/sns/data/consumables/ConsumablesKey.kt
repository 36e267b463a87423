/*
 * Key consumable backed wholly by its delegate; copy swaps in a delegate copied with the new
 * quantity.
 */
package io.wondrous.sns.data.consumables

data class ConsumablesKey(
   private val delegate: ConsumablesProductDelegate
) : ConsumablesProduct(delegate) {
   override fun copy(newQuantity: Int): ConsumablesKey {
      return copy(delegate = delegate.copy(newQuantity))
   }
}
