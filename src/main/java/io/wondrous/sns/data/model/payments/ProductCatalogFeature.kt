/*
 * Names two product catalog features; their ordinals follow declaration order.
 */
package io.wondrous.sns.data.model.payments

enum class ProductCatalogFeature {
    PURCHASES,
    CONSUMABLES
}
