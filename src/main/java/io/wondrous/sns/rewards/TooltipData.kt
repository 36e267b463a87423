package io.wondrous.sns.rewards

/**
 * Both dismiss delays are in milliseconds. Nothing here checks them against each other.
 */
data class TooltipData(
    val shouldShow: Boolean,
    val hardDismissMilliseconds: Long,
    val softDismissMilliseconds: Long
)
