/*
 * Immutable flag telling whether the shoutouts tooltip is enabled.
 */
package io.wondrous.sns.data.config

data class ShoutoutsTooltipConfig(
        val isEnabled: Boolean
)
