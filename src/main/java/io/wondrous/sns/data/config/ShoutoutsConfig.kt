/*
 * Groups shoutout settings: an on/off switch, minimum and maximum character counts, display and
 * delay times in seconds, and nested tooltip settings.
 */
package io.wondrous.sns.data.config

data class ShoutoutsConfig(
    val isEnabled: Boolean,
    val minCharacterCount: Int,
    val maxCharacterCount: Int,
    val displayTimeInSeconds: Int,
    val delayTimeInSeconds: Int,
    val tooltipConfig: ShoutoutsTooltipConfig
)
