/*
 * Immutable settings for streamer bonus toasts and overlays: auto-dismiss times in seconds, and
 * limits on how often they are shown.
 */
package io.wondrous.sns.data.config

data class StreamerBonusNotificationConfig(
    val toastAutoDismissTimeInSeconds : Long,
    val toastDisplayingLimitPerMinute: Long,
    val overlayAutoDismissTimeInSeconds : Long,
    val overlayDisplayingCountLimit : Int
)
