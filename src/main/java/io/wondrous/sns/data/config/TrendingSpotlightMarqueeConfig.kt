/*
 * Immutable settings for a marquee of discover cards; every field has a default, so a no-argument
 * construction yields a disabled marquee.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.discover.DiscoverCardType

/**
 * With defaults, both card types are MEDIUM_SQUARE, maxVisibleItemsCount is 10 and
 * minItemsCountToShowMarquee is 4.
 */
data class TrendingSpotlightMarqueeConfig(
    val enabled: Boolean = false,
    val cardType: DiscoverCardType = DiscoverCardType.MEDIUM_SQUARE,
    val fullscreenCardType: DiscoverCardType = DiscoverCardType.MEDIUM_SQUARE,
    val showTitle: Boolean = false,
    val viewAllLastCardVisible: Boolean = false,
    val viewAllHeaderVisible: Boolean = false,
    val maxVisibleItemsCount: Int = 10,
    val minItemsCountToShowMarquee: Int = 4
)
