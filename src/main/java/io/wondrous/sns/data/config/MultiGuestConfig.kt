/*
 * Settings for multi-guest broadcasts, including guest limit, muting and audio volume indication.
 */
package io.wondrous.sns.data.config

data class MultiGuestConfig(
    val enabled: Boolean,
    val maxGuestCount: Int,
    val muteGuest: MuteConfig,
    val showTopFansEnabled: Boolean,
    val viewerGiftIconEnabled: Boolean,
    val audioVolumeIndicationConfig: AudioVolumeIndicationConfig
)
