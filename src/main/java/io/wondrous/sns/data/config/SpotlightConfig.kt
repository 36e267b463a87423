/*
 * Immutable spotlight settings where every field has a default, so callers may omit any argument.
 */
package io.wondrous.sns.data.config

/**
 * The 600-second highlight default equals ten minutes.
 */
data class SpotlightConfig(
    val isEnabled: Boolean = false,
    val infoUrl: String? = null,
    val highlightRemainingTimeSeconds: Long = 600,
    val vanityPlacementPillEnabled: Boolean = false,
    val scoreIncreasedTooltipEnabled: Boolean = false,
    val scoreIncreasedTooltipShowTimeSeconds: Long = 3
)
