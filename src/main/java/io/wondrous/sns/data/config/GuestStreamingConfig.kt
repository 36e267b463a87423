/*
 * Groups the guest streaming settings with nested mute and new-streamer-icon configs; only
 * availableDisplays has a default, an empty list.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay

data class GuestStreamingConfig(
    val isEnabled: Boolean,
    val videoProfile: String,
    val isGuidelinesEnabled: Boolean,
    val isGiftingEnabled: Boolean,
    val isGiftingDismissAnimationEnabled: Boolean,
    val availableDisplays: List<GuestDisplay> = emptyList(),
    val muteGuest: MuteConfig,
    val newStreamerIcon: NewStreamerIconConfig
)
