/*
 * Pairs raw level feature switches with derived shouldShow getters. Each getter ANDs one feature
 * switch with a master switch, enabledForViewer or enabledForStreamer, so turning a master switch
 * off hides all of its features whatever their own flags say. Implementers supply only the raw
 * values; the getters have default bodies.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.gifts.GiftSource

interface LevelsConfig {
    /**
     * Master switch that gates shouldShowOverflowStreamerMenuButton,
     * shouldShowStreamerProfileBadge and shouldShowStreamerEndBroadcastPlacement.
     */
    val enabledForStreamer: Boolean

    /**
     * Master switch that gates seven getters, the level progress view, granted XP and every viewer
     * badge among them.
     */
    val enabledForViewer: Boolean

    val enabledViewerGrantedXp: Boolean

    val enabledForViewerChat: Boolean

    val enabledGiftLevelBadgeForViewer: Boolean

    val streamerBroadcastEndEnabled: Boolean

    val streamerProfileBadgeEnabled: Boolean

    val viewerProfileBadgeEnabled: Boolean

    val viewerProfileBadgeForStreamerEnabled: Boolean

    val assetBaseUrl: String?

    val grantedXpBgUrl: String?

    val shouldShowOverflowMenuButton: Boolean
        get() = enabledForViewer && enabledOverflowMenuButton

    /**
     * Example: enabledForStreamer false with enabledOverflowStreamerMenuButton true gives false.
     */
    val shouldShowOverflowStreamerMenuButton: Boolean
        get() = enabledForStreamer && enabledOverflowStreamerMenuButton

    val shouldShowLevelProgressView: Boolean
        get() = enabledLevelProgressViewInGiftMenu && enabledForViewer

    val enabledLevelProgressViewInGiftMenu: Boolean

    val enabledOverflowMenuButton: Boolean

    val enabledOverflowStreamerMenuButton: Boolean

    val giftPillGradientCategory: List<String>

    val shouldShowGiftLevelBadge: Boolean
        get() = enabledForViewer && enabledGiftLevelBadgeForViewer

    val shouldShowViewerChatBadge: Boolean
        get() = enabledForViewer && enabledForViewerChat

    /**
     * Only listed here; no getter in this interface reads it.
     */
    val levelProgressInGiftMenuExcludedModes: List<GiftSource>

    /**
     * Gated by enabledForViewer, not enabledForStreamer.
     */
    val shouldShowViewerProfileBadgeForStreamer: Boolean
        get() = enabledForViewer && viewerProfileBadgeForStreamerEnabled

    val shouldShowViewerProfileBadge: Boolean
        get() = enabledForViewer && viewerProfileBadgeEnabled

    val shouldShowStreamerProfileBadge: Boolean
        get() = enabledForStreamer && streamerProfileBadgeEnabled

    val shouldShowGrantedXp: Boolean
        get() = enabledForViewer && enabledViewerGrantedXp

    val shouldShowStreamerEndBroadcastPlacement: Boolean
        get() = enabledForStreamer && streamerBroadcastEndEnabled
}
