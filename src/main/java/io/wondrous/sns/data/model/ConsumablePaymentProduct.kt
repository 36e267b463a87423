/*
 * Combines a payment product with a consumables product into one Product: id, SKU and prices come
 * from the payment side, while the name, description and consumable id come from the consumables
 * side.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.economy.CurrencyAmount

data class ConsumablePaymentProduct(
        val paymentProduct: PaymentProduct,
        val consumablesProduct: ConsumablesProduct
) : Product {

    /**
     * These initializers run once at construction, so each property keeps the value read from the
     * wrapped product at that moment.
     */
    override val id: String = paymentProduct.id
    override val productSku: String = paymentProduct.productSku
    override val humanReadableCost: String = paymentProduct.humanReadableCost
    override val upsellText: String? = paymentProduct.upsellText

    // If the consumables product has an image, use that. If not, then default to payment product image
    override val productImageUrl: String? = consumablesProduct.productThumbnailUrl ?: paymentProduct.productImageUrl
    override val purchaseValue: CurrencyAmount = paymentProduct.purchaseValue
    override val exchangeValue: CurrencyAmount = paymentProduct.exchangeValue

    val consumableId: String = consumablesProduct.id
    val name = consumablesProduct.name
    val description: String? = consumablesProduct.description

    /**
     * Computed on each read; true only when the consumables product is a mystery box, and any
     * other product type gives false.
     */
    val shouldShowDetails: Boolean
        get() = consumablesProduct is ConsumablesMysteryBox

}
