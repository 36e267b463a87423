/*
 * Pairs a display mode with label settings, defaulting to the current user and disabled labels.
 */
package io.wondrous.sns.challenges.main.data

data class DisplayConfig(
    val mode: DisplayMode = DisplayMode.CURRENT_USER,
    val labelConfig: LabelConfig = LabelConfig()
)
