/*
 * Holds live-preview settings: millisecond timing thresholds, a Wi-Fi-only switch and nested
 * generic preview settings.
 */
package io.wondrous.sns.data.config

data class LivePreviewConfig(
    val enabled: Boolean,
    val timeSinceSeenInMillis: Long,
    val isNueEnabled: Boolean,
    val nueIntervalInMillis: Long,
    val onlyShowOnWifi: Boolean,
    val genericLivePreview: GenericLivePreviewConfig
)
