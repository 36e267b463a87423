/*
 * Holds four independent on/off switches for join notification features.
 */
package io.wondrous.sns.data.config

data class JoinNotificationsConfig(
    val viewerEnabled: Boolean,
    val bouncerEnabled: Boolean,
    val topGifterEnabled: Boolean,
    val bossVipAnimationsEnabled: Boolean
)
