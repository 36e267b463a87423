/*
 * Immutable profile marquee settings: an enabled flag, the view-history expiry in days, and the
 * highlights config.
 */
package io.wondrous.sns.data.config

data class StoriesMarqueeProfileConfig(
    val enabled: Boolean,
    val viewHistoryExpireInDays: Int,
    val highlights: StoriesMarqueeProfileHighlightsConfig
)
