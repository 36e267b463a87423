/*
 * Immutable data class grouping the marquee settings; every boolean defaults to false, so a
 * default-constructed instance leaves each option off.
 */
package io.wondrous.sns.data.config

data class NextDateMarqueeConfig(
    val enabled: Boolean = false,
    val minCount: Int = 3,
    val size: Int = 10,
    val displaySize: Int = 110,
    val maxDistanceKm: Int = 8,
    val mergeNearMeToHot: Boolean = false,
    val isBlindDateEnabled: Boolean = false,
    val isStreamerAgeEnabled: Boolean = false,
    val decorationEnabled: Boolean = false,
    val isDistanceDisplayEnabled: Boolean = false
)
