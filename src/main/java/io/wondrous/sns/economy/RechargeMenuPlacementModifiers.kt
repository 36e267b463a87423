/*
 * Groups placement choices for recharge menu item decorations, with separate settings for list and
 * grid layouts.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.config.HorizontalPosition
import io.wondrous.sns.data.config.VerticalPosition

/**
 * All fields have defaults, so copy() can override a single placement and keep the rest as
 * declared.
 */
data class RechargeMenuPlacementModifiers(
        val listPercentageOffPosition: VerticalPosition = VerticalPosition.BOTTOM,
        val listStrikethroughPosition: VerticalPosition = VerticalPosition.TOP,
        val listUpsellPosition: VerticalPosition = VerticalPosition.BOTTOM,
        val gridUpsellPosition: VerticalPosition = VerticalPosition.BOTTOM,
        val gridValueAddPosition: HorizontalPosition = HorizontalPosition.RIGHT,
        val gridPricePosition: RechargeMenuGridPricePosition = RechargeMenuGridPricePosition.CENTER
)
