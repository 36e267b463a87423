/*
 * Supplies a default for the live feed view holder configuration: every feature flag starts off,
 * cards use the FRAME decoration style, and the following badge covers every discover card type
 * except CIRCLE.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle

/**
 * All properties but isPollsIconEnabled are var, so they can be changed after construction; that
 * one is set only through the constructor or copy(). The badge list is rebuilt from the enum's
 * values for each default instance, so a card type added to the enum gets the badge unless it is
 * CIRCLE. copy() is shallow, so copies share the same list and livePreviewConfig objects.
 */
data class LiveFeedViewHolderDefaultConfig (
    override var isStreamDescriptionsEnabled: Boolean = false,
    override var isStreamerAgeEnabled: Boolean = false,
    override var isTopStreamerEnabled: Boolean = false,
    override var isTopGifterEnabled: Boolean = false,
    override var isVsIconEnabled: Boolean = false,
    override var isBattleTagEnabled: Boolean = false,
    override var isNextDateDecorationEnabled: Boolean = false,
    override var isBlindDateDecorationEnabled: Boolean = false,
    override val isPollsIconEnabled: Boolean = false,
    override var isFeaturedDecorationEnabled: Boolean = false,
    override var isRecommendedIndicatorEnabled: Boolean = false,
    override var isDistanceDisplayEnabled: Boolean = false,
    override var isFavoritesManagementEnabled: Boolean = false,
    override var isNextGuestDecorationEnabled: Boolean = false,
    override var feedCardDecorationStyle: FeedCardDecorationStyle = FeedCardDecorationStyle.FRAME,
    override var discoverFollowingBadgeEnabledByCardType: List<DiscoverCardType> = DiscoverCardType.values()
            .filter { it != DiscoverCardType.CIRCLE },
    override var isSpotlightEnabled: Boolean = false,
    override var isTopSpotDecoratorEnabled: Boolean = false,
    override var isTrendingTabTopSpotDecorator: Boolean = false,
    override var livePreviewConfig: LivePreviewHolderConfig = LivePreviewHolderConfig()
) : LiveFeedViewHolderConfig
