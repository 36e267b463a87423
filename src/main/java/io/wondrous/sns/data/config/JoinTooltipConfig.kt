/*
 * Pairs the join tooltip on/off switch with its repeat interval.
 */
package io.wondrous.sns.data.config

data class JoinTooltipConfig(
    val enabled: Boolean,
    val intervalInMin: Int
)
