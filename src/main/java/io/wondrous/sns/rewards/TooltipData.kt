package io.wondrous.sns.rewards

/**
 * Both dismiss delays are in milliseconds. Nothing here checks them against each other.
 */
data class TooltipData(
    val shouldShow: Boolean = false,
    val hardDismissMilliseconds: Long = 0L,
    val softDismissMilliseconds: Long = 0L
)
