/*
 * Immutable settings for the nearby marquee, with four required numbers and two required flags.
 */
package io.wondrous.sns.data.config

/**
 * displaySize defaults to 110 and the last five flags default to false, so callers may leave those
 * arguments out.
 */
data class NearbyMarqueeConfig(
    val enabled: Boolean,
    val size: Int,
    val minCount: Int,
    val maxDistanceKm: Int,
    val displaySize: Int = 110,
    val nextDateDecorationEnabled: Boolean,
    val blindDateEnabled: Boolean,
    val showBattles: Boolean = false,
    val streamerAgeEnabled: Boolean = false,
    val featuredEnabled: Boolean = false,
    val distanceDisplayEnabled: Boolean = false,
    val nextGuestEnabled: Boolean = false
)
