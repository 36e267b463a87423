/*
 * Common base for consumables: the constructor reads each product field from the delegate once and
 * stores it in its own property. Reading a property never goes back to the delegate. To change
 * quantity, a subclass builds a new object through copy instead of mutating this one.
 */
package io.wondrous.sns.data.consumables

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.gifts.ProductRequirements

sealed class ConsumablesProduct(
    delegate: ConsumablesProductDelegate
) : Product {
    /**
     * Subclasses implement this with their data-class copy, whose equality compares only the
     * delegate and any details, not these base fields.
     */
    abstract fun copy(newQuantity: Int): ConsumablesProduct

    override val id: String = delegate.id
    override val productSku: String = delegate.productSku
    override val humanReadableCost: String = delegate.humanReadableCost
    override val productImageUrl: String? = delegate.productImageUrl
    override val purchaseValue: CurrencyAmount = delegate.purchaseValue
    override val exchangeValue: CurrencyAmount = delegate.exchangeValue
    /**
     * Starts null, and the private setter lets only this class assign it.
     */
    final override var upsellText: String? = null
        private set

    val category = delegate.category
    val categoryType = delegate.categoryType
    val name = delegate.name
    val categories = delegate.categories
    val requirements = delegate.requirements
    val promotion = delegate.promotion
    val quantity = delegate.quantity
    val purchasable = delegate.purchasable
    val productThumbnailUrl = delegate.productThumbnailUrl
    val description = delegate.description
}
