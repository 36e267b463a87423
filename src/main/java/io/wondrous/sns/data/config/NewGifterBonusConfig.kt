/*
 * Immutable settings for a new-gifter bonus; the consumable key may be null.
 */
package io.wondrous.sns.data.config

data class NewGifterBonusConfig(
    val enabled: Boolean,
    val consumableKey: String?,
    val inventoryRequireAll: List<String>,
    val streamerBonusNotification: StreamerBonusNotificationConfig
)
