/*
 * Holds settings for live previews in tabs, including Wi-Fi restriction.
 */
package io.wondrous.sns.data.config

data class LivePreviewInTabsConfig(
    val enabled: Boolean,
    val onlyShowOnWifi: Boolean,
    val maxVideoDuration: Long
)
