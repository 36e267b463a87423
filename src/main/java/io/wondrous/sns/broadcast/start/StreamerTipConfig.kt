/*
 * Holds three flags that say which streamer tips are switched on.
 */
package io.wondrous.sns.broadcast.start

data class StreamerTipConfig(
    val isFollowerBlastEnabled: Boolean,
    val isBattlesEnabled: Boolean,
    val isGiftsEnabled: Boolean
)
