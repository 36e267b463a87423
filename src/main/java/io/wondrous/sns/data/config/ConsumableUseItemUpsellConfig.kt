/*
 * Holds whether the use-item upsell is on and its low-stock threshold.
 */
package io.wondrous.sns.data.config

data class ConsumableUseItemUpsellConfig(

    val isEnabled: Boolean,

    val lowStockThreshold: Int,
)
