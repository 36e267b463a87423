/*
 * Volume indication toggles for streamer and viewer, with update interval and smoothing defaults.
 */
package io.wondrous.sns.data.config

data class AudioVolumeIndicationConfig(
    val streamerEnabled: Boolean,
    val viewerEnabled: Boolean,
    val updateInterval: Int = 200,
    val smoothFactor: Int = 8
)
