/*
 * Immutable value pairing an on switch and a Wi-Fi-only flag with a Long limit for playing
 * streams.
 */
package io.wondrous.sns.data.config

data class GenericLivePreviewConfig(
    val enabled: Boolean,
    val onlyShowOnWifi: Boolean,
    val maxTimePlayingStreams: Long
)
