/*
 * Groups public chat limits and a gift-message suppression switch; every value must be supplied.
 */
package io.wondrous.sns.data.config

data class PublicChatConfig(
    val duplicateThreshold: Int,
    val maxGiftMessages: Int,
    val isGiftMessageSuppressionEnabled: Boolean,
    val characterLimit: Int
)
