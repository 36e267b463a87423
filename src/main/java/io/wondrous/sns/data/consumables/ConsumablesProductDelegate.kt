/*
 * Holds the fields that consumable products share as one immutable value, which wrappers pass to
 * their base class and replace through the quantity-only copy.
 */
package io.wondrous.sns.data.consumables

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.gifts.ProductRequirements

data class ConsumablesProductDelegate(
    val category: ConsumablesProductCategory,
    val categoryType: ConsumablesProductCategoryType,
    val name: String,
    val categories: Set<String>,
    val requirements: ProductRequirements,
    val promotion: SnsProductPromotion,
    val id: String,
    val productSku: String,
    val humanReadableCost: String,
    val purchaseValue: CurrencyAmount,
    val exchangeValue: CurrencyAmount,
    val productImageUrl: String?,
    val productThumbnailUrl: String?,
    val description: String?,
    val quantity: Int = 1,
    val purchasable: Boolean
) {

    /**
     * Calls the generated copy with only quantity named, so every other field keeps its value;
     * quantity is 1 when omitted at construction.
     */
    fun copy(newQuantity: Int): ConsumablesProductDelegate = copy(quantity = newQuantity)
}
