/*
 * Holds recharge menu display settings: an enabled flag, off by default, and where the
 * percentage-off, strikethrough, upsell and value-add labels sit in list and grid layouts.
 */
package io.wondrous.sns.data.config

data class RechargeMenuItems(
    val enabled: Boolean = false,
    val listPercentageOffPosition: VerticalPosition = VerticalPosition.BOTTOM,
    val listStrikethroughPosition: VerticalPosition = VerticalPosition.TOP,
    val listUpsellPosition: VerticalPosition = VerticalPosition.BOTTOM,
    val gridUpsellPosition: VerticalPosition = VerticalPosition.BOTTOM,
    val gridValueAddPosition: HorizontalPosition = HorizontalPosition.RIGHT,
)
