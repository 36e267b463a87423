package io.wondrous.sns.chat

/**
 * How the chat decorates participant messages beyond the defaults, e.g. during a battle.
 */
data class ChatMessageConfig(
    val shouldShowSnooperLevels: Boolean = false,
    val shouldForceShowBadge: Boolean = false,
    val shouldForceTransformBadge: Boolean = false,
    val shouldForceRequestPremiumStyles: Boolean = false
)
