/*
 * Holds the switches that feed tile view holders read when binding, since bind receives one of
 * these. Every member is mutable except isPollsIconEnabled, which is read-only.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle

interface LiveFeedViewHolderConfig {
    var isStreamerAgeEnabled: Boolean
    var isNextDateDecorationEnabled: Boolean
    var isTopStreamerEnabled: Boolean
    var isTopGifterEnabled: Boolean
    var isBlindDateDecorationEnabled: Boolean
    val isPollsIconEnabled: Boolean
    var isFavoritesManagementEnabled: Boolean
    var isStreamDescriptionsEnabled: Boolean
    var isDistanceDisplayEnabled: Boolean
    var isTrendingTabTopSpotDecorator: Boolean
    var isTopSpotDecoratorEnabled: Boolean
    var isSpotlightEnabled: Boolean
    var isNextGuestDecorationEnabled: Boolean
    var isBattleTagEnabled: Boolean
    var isVsIconEnabled: Boolean
    var isFeaturedDecorationEnabled: Boolean
    var isRecommendedIndicatorEnabled: Boolean
    /**
     * Preview settings are grouped in their own config object.
     */
    var livePreviewConfig: LivePreviewHolderConfig
    var feedCardDecorationStyle: FeedCardDecorationStyle
    /**
     * Lists the card types that show the following badge.
     */
    var discoverFollowingBadgeEnabledByCardType: List<DiscoverCardType>
}
