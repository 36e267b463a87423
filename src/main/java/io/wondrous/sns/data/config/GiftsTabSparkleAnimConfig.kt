/*
 * Immutable value whose defaults turn the sparkle off, set count to one and leave looping off.
 */
package io.wondrous.sns.data.config

data class GiftsTabSparkleAnimConfig(
    val enabled: Boolean = false,
    val count: Int = 1,
    val loopEnabled: Boolean = false
)
