/*
 * Two read-only chat list switches: match badge and your-turn indicator.
 */
package io.wondrous.sns.data.config

interface ChatListConfig {
    val matchBadgeEnabled: Boolean

    val yourTurnIndicatorEnabled: Boolean
}
