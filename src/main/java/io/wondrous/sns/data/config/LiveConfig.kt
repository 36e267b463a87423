/*
 * Declares the live-streaming settings the rest of the app reads: flags, limits, texts, URLs and
 * orderings, plus many nested config objects that group related settings. Implementations must
 * supply every abstract property. Only three deprecated flags have default getters, and each
 * forwards to a field of a nested config object, so it follows that object unless an
 * implementation overrides it. One member, livePreviewInTabsConfig, is a function, so its answer
 * can differ per feed tab. A missing value is expressed in two ways: nullable strings for several
 * URLs, and Option for some tab titles.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.profile.roadblock.data.config.ProfileRoadblockConfig
import sns.live.subs.data.StreamPromptConfig
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option
import sns.vip.data.configs.VipConfig
import sns.vip.data.configs.VipNotificationConfig

interface LiveConfig {

    val heartIcon: SnsHeartIcon

    val feedCardDecorationStyle: FeedCardDecorationStyle

    val broadcastSwipeMultiplePages: Boolean

    val maxToShowFavoriteSuggestion: Int

    /**
     * The default getter reads shoutoutsConfig on every access, so this flag cannot drift from the
     * nested object unless an implementation overrides it. New callers should read shoutoutsConfig
     * directly.
     */
    @Deprecated("Use shoutoutsConfig.isEnabled")
    val isShoutoutsEnabled: Boolean
        get() = shoutoutsConfig.isEnabled

    val isMiniProfileChatGiftsEnabled: Boolean

    val paymentTypeDefaultSelected: PaymentType

    val isAutoNextEnabled: Boolean

    val giftAssetBaseUrl: String

    val cashRewardUrl: String

    /**
     * This URL is nullable, unlike giftAssetBaseUrl and cashRewardUrl, so callers must handle the
     * case where no web view URL is configured.
     */
    val paypalWebViewUrl: String?

    val isMiniProfileChatConfirmationEnabled: Boolean

    val isStreamerToolsMenuEnabled: Boolean

    val isFavoriteSuggestionsEnabled: Boolean

    /**
     * Guest settings are split over multiGuestConfig, guestStreamingConfig and
     * viewerStreamingConfig, and a caller may need more than one of them.
     */
    val multiGuestConfig: MultiGuestConfig

    val guestStreamingConfig: GuestStreamingConfig

    val privacyPolicyUrl: String?

    val isUserWarningEnabled: Boolean

    val isBroadcasterSharingEnabled: Boolean

    val isViewerSharingEnabled: Boolean

    val sendFeedbackDestination: String

    val codeOfConductURL: String?

    val partnerPolicyUrl: String?

    /**
     * Title and message of the dialog shown when a stream description is refused as inappropriate.
     */
    val inappropriateDescriptionTitle: String

    val inappropriateDescriptionBody: String

    /**
     * Whether the streamer's camera effects run on FaceUnity, so its AI processor must be ready
     * before a broadcast starts.
     */
    val usingFaceUnity: Boolean

    val isMiniProfileVipDecorationEnabled: Boolean

    val isMiniProfileBanEnabled: Boolean

    val isMiniProfileStreamerRemoveFromStreamEnabled: Boolean

    val isMiniProfileBouncerRemoveFromStreamEnabled: Boolean

    /**
     * Forwards to blockUsersListConfig in the same way as isBlockUsersSearchEnabled below, so both
     * stay consistent with that one object.
     */
    @Deprecated("Use blockUsersListConfig.isEnabled")
    val isBlockUsersListEnabled: Boolean
        get() = blockUsersListConfig.isEnabled

    @Deprecated("Use blockUsersListConfig.isSearchEnabled")
    val isBlockUsersSearchEnabled: Boolean
        get() = blockUsersListConfig.isSearchEnabled

    val isSendingFansMessageAfterBroadcastingEnabled: Boolean

    val requirePhotoToStream: Boolean

    val requireFaceToStream: Boolean

    val streamerCanSendPhotoMessages: Boolean

    /**
     * Gives the order of payment types. paymentTypeDefaultSelected is a separate value, and
     * nothing here requires it to appear in this list.
     */
    val paymentTypesOrder: List<PaymentType>

    val firstTimeBuyerEnabled: Boolean

    val isChatNotifyNewCommentsEnabled: Boolean

    val isSayHiEnabled: Boolean

    val minFavoritesToShowInProfile: Int

    val isFavoritesCountOnStreamEnabledForViewer: Boolean

    val isFavoritesCountOnStreamEnabledForBroadcaster: Boolean

    val isGiftValuePillEnabled: Boolean

    val isFavoriteBlastEnabled: Boolean

    /** Whether live is on for this user. */
    val isEnabled: Boolean

    /** Tabs and row actions of the followers/favorites lists. */
    val feedConfig: FeedTabsConfig

    val isModbotViewerEnabled: Boolean

    val isOffscreenPrefetch: Boolean

    val isDiscoverTopSpotDecorationEnabled: Boolean

    val isFeaturedDecorationEnabled: Boolean

    val gifterNameAndGiftIconHighlightEnabled: Boolean

    val isStreamDescriptionSearchEnabled: Boolean

    val isLocationDisplayEnabled: Boolean

    val isGenderDisplayEnabled: Boolean

    val isDistanceDisplayEnabled: Boolean

    val isAgeDisplayEnabled: Boolean

    val isHideIfNotEnoughDataEnabled: Boolean

    val tabbedRechargeMenuScreenEnabled: Boolean

    val rechargeMenuConfig: RechargeMenuConfig

    /**
     * Start and end actions are ordered independently. An action may appear in one list, both or
     * neither, since the types place no constraint between them.
     */
    val feedStartActionsOrder: List<LiveFeedAction>

    val feedEndActionsOrder: List<LiveFeedAction>

    /**
     * Measured in milliseconds. liveFeedRefreshEnabled is a separate switch, so this interval
     * alone does not show whether refreshing happens.
     */
    val liveFeedTimerRefreshMillis: Long

    val liveFeedRefreshEnabled: Boolean

    val topGifterConfig: TopGifterConfig

    /**
     * announcementTabs below uses the same LiveFeedTab type, but neither list is required to
     * contain the other.
     */
    val feedTabOrder: List<LiveFeedTab>

    val livePreviewConfig: LivePreviewConfig

    val streamerDetailsConfig: StreamerDetailsConfig

    val streamDescriptionConfig: StreamDescriptionConfig

    val newViewerNotificationsConfig: NewViewerNotificationsConfig

    val minViewerExperiencePointsShow: Int

    val bingoConfig: BingoConfig

    val videoFeedConfig: VideoFeedConfig

    val videoProfile: String

    val mysteryWheelDoNotShowEnabled: Boolean

    val viewerStreamingConfig: ViewerStreamingConfig

    /**
     * Unlike the surrounding properties, this is a function, so the preview settings can vary with
     * the tab passed in rather than being one shared value.
     */
    fun livePreviewInTabsConfig(tab: LiveFeedTab): LivePreviewInTabsConfig

    val reportStreamConfig: ReportStreamConfig

    val heartbeatConfig: HeartbeatConfig

    val blockUsersListConfig: BlockUsersListConfig

    val blockConfig: BlockConfig

    val hostAppProfileFromMiniProfileEnabled: Boolean

    val openPhotoGalleryFromMiniProfileEnabled: Boolean

    val miniProfileShowBlockAndReport: Boolean

    val miniProfileCustomContentEnabledByNetwork: MiniProfileCustomContentEnabledByNetwork

    val vipConfig: VipConfig

    val vipNotificationConfig: VipNotificationConfig

    val backgroundPausedConfig: BackgroundPauseConfig

    /**
     * Option lets an absent title be expressed without null. discoverTabTitle, battlesTabTitle and
     * spotlightTabTitle follow the same pattern.
     */
    val discoverTabTitle: Option<String>

    val battlesTabTitle: Option<String>

    val broadcastEndConfig: BroadcastEndConfig

    /**
     * A list of card types rather than one flag, so the badge setting is decided per
     * DiscoverCardType.
     */
    val discoverFollowingBadgeEnabledByCardType: List<DiscoverCardType>

    val reportConfirmationEnabled: Boolean

    val cameraFlipEnabled: Boolean

    /** Whether the streamer's camera is turned to the front one when a mode other than the default one (guest, battle, ...) starts. */
    val isForceFrontCameraEnabled: Boolean

    val favoritesTooltipConfig: StreamPromptConfig

    val releasedFeatures: List<String>

    val isOverflowMenuButtonAnimationEnabled: Boolean

    /**
     * loadingScreenDelayInMillis and loFiAnimationToastCoolDownMillis are both in milliseconds.
     */
    val loadingScreenDelayInMillis: Long

    val loFiAnimationToastCoolDownMillis: Long

    val requestMarqueeConfig: RequestMarqueeConfig

    val nearbyMarqueeConfig: NearbyMarqueeConfig

    val trendingSpotlightMarqueeConfig: TrendingSpotlightMarqueeConfig

    val topStreamerConfig: TopStreamerConfig

    val vipBadgeInfo: VipBadgeInfoConfig

    val rsvpBadgeConfig: RsvpBadgeConfig

    val chatListMarqueeConfig: ChatListMarqueeConfig

    val profileRoadblockConfig: ProfileRoadblockConfig

    val creditCardWebViewUrl: String?

    val startBroadcastButtonEnabled: Boolean

    val spotlightTabTitle: Option<String>

    val spotlightConfig: SpotlightConfig

    val guestsInFeedEnabled: Boolean

    val riveEnabled: Boolean

    /**
     * This count pairs with staticGiftsInChatTimeframeInSeconds below. That value is in seconds,
     * unlike the millisecond values elsewhere in this interface, so units must be converted before
     * they are compared.
     */
    val staticGiftsAllowedInChat: Int

    val staticGiftsInChatTimeframeInSeconds: Int

    val giftAudioEnabledForViewer: Boolean

    val announcementsConfig: AnnouncementsConfig

    val announcementTabs: List<LiveFeedTab>

    val bouncersConfig: BouncersConfig

    val toolsMenuConfig: ToolsMenuConfig

    val giftStreakingConfig: GiftStreakingConfig

    val scheduledShowsConfig: ScheduledShowsConfig

    val editMyDetailsConfig: EditMyDetailsConfig

    val streamerSubscriptionConfig: StreamerSubscriptionConfig

    val newGifterBonusConfig: NewGifterBonusConfig

    val joinNotificationsConfig: JoinNotificationsConfig

    val topFansConfig: TopFansConfig

    /**
     * channelTokensEnabled is separate from broadcastAppTokenEnabled below, so each can be
     * switched on or off independently.
     */
    val channelTokensEnabled: Boolean

    /**
     * When on, a broadcast channel's token is the one the app's token manager holds (taken once);
     * when off, the manager's token stream is followed.
     */
    val broadcastAppTokenEnabled: Boolean

    val publicChatConfig: PublicChatConfig

    val miniProfileNewDesignSayHiEnabled: Boolean

    val liveOnboardingConfig: LiveOnboardingConfig

    val favoritesSearchEnabled: Boolean

    val streamingCooldownCheckEnabled: Boolean

    /**
     * An integer amount. Implementations define how a zero or negative value is treated, because
     * the interface states no range.
     */
    val streamerToolsMinDiamonds: Int

    val termsOfServiceUrl: String?

    val pollsConfig: PollsConfig

    val liveStreamTaggingConfig: StreamTaggingConfig

    val goalsConfig: GoalsConfig

    val favoritesManagementConfig: FavoritesManagementConfig

    val streamerHistoryConfig: StreamerHistoryConfig

    val streamerProfileConfig: StreamerProfileConfig

    val muteButtonConfig: MuteButtonConfig

    val liveBonusConfig: LiveBonusConfig

    val diamondMilestonesConfig: DiamondMilestonesConfig

    val shoutoutsConfig: ShoutoutsConfig

    val liveFiltersConfig: LiveFiltersConfig

    /**
     * This URL and termsOfServiceUrl are nullable, so absence must be checked before a link is
     * built.
     */
    val liveStreamSharingUrl: String?

    val liveFaceDetectionConfig: LiveFaceDetectionConfig

    val claimCodeConfig: ClaimCodeConfig

    val forYouConfig: ForYouConfig
}
