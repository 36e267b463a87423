/*
 * Reward placement settings: a show chance as a float, tooltip and rejoin timings in milliseconds,
 * a countdown switch, and the menu offers, icon paths and icon offer amount.
 */
package io.wondrous.sns.data.config

interface RewardPlacementConfigV2 {
    val chanceToShow: Float

    val dismissTooltipAfterMillis: Long

    val hardDismissTooltipAfterMillis: Long

    val showCountdown: Boolean

    val menuOffers: List<String>

    val iconPaths: List<String>

    val iconOfferAmount: Int

    val rejoinChannelTimerMillis: Long
}
