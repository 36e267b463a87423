/*
 * Describes a product's costs, image, SKU and upsell text; isSpecialOffer is false unless an
 * implementation overrides it.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.economy.CurrencyAmount

interface Product {
    val id: String
    val humanReadableCost: String
    val purchaseValue: CurrencyAmount
    val exchangeValue: CurrencyAmount
    val productImageUrl: String?
    val productSku: String
    val upsellText: String?
    val isSpecialOffer: Boolean
        get() = false
}
