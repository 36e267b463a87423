/*
 * Holds the chat list marquee settings as a data class; only type can be reassigned after
 * construction.
 */
package io.wondrous.sns.data.config

/**
 * Only the first four properties must be passed, and every boolean flag defaults to false.
 */
data class ChatListMarqueeConfig(
    val enabled: Boolean,
    val size: Int,
    val minCount: Int,
    var type: String,
    val headersEnabled: Boolean = false,
    val displaySize: Int = 110,
    val showBattles: Boolean = false,
    val nextDateDecorationEnabled: Boolean = false,
    val blindDateEnabled: Boolean = false,
    val streamerAgeEnabled: Boolean = false,
    val featuredEnabled: Boolean = false,
    val nextGuestEnabled: Boolean = false,
    val useForYouEndpointAndHeader: Boolean = false
)
