/*
 * Whether pausing in the background is enabled, and for how long.
 */
package io.wondrous.sns.data.config

data class BackgroundPauseConfig(
    val enabled: Boolean,
    val pauseDuration: Long
)
