/*
 * Holds a single switch for whether the Bingo tooltip is shown.
 */
package io.wondrous.sns.data.config

data class BingoTooltipConfig(
    val enabled: Boolean
)
