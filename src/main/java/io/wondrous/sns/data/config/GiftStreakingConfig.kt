/*
 * Immutable value with an on switch, an Int gifts-per-second rate and a Long start threshold.
 */
package io.wondrous.sns.data.config

data class GiftStreakingConfig(
    val enabled: Boolean,
    val giftsPerSecond: Int,
    val startAfterMills: Long
)
