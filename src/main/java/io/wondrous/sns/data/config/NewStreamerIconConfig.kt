/*
 * Two flags: showing the new-streamer icon and showing its tooltip.
 */
package io.wondrous.sns.data.config

data class NewStreamerIconConfig(
    val enabled: Boolean,
    val tooltipEnabled: Boolean
)
