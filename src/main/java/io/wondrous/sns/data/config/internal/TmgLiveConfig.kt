/*
 * Converts raw config strings into discover card types and Android gravity constants, either
 * falling back to a default or dropping entries when a string is not recognised.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import android.view.Gravity
import android.webkit.URLUtil
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.profile.roadblock.data.config.ProfileRoadblockConfig
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.AnnouncementsConfig
import io.wondrous.sns.data.config.AudioVolumeIndicationConfig
import io.wondrous.sns.data.config.BackgroundPauseConfig
import io.wondrous.sns.data.config.BingoCardUpdateConfig
import io.wondrous.sns.data.config.BingoConfig
import io.wondrous.sns.data.config.BingoIconConfig
import io.wondrous.sns.data.config.BingoTooltipConfig
import io.wondrous.sns.data.config.BlockConfig
import io.wondrous.sns.data.config.BlockConfigData
import io.wondrous.sns.data.config.BlockUsersListConfig
import io.wondrous.sns.data.config.BouncersConfig
import io.wondrous.sns.data.config.BroadcastEndConfig
import io.wondrous.sns.data.config.ChatJoinMessageConfig
import io.wondrous.sns.data.config.ChatListMarqueeConfig
import io.wondrous.sns.data.config.ClaimCodeConfig
import io.wondrous.sns.data.config.ClickOnUserDisplay
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.DiamondMilestonesBattlesConfig
import io.wondrous.sns.data.config.DiamondMilestonesConfig
import io.wondrous.sns.data.config.DiamondMilestonesProfileConfig
import io.wondrous.sns.data.config.EditMyDetailsConfig
import io.wondrous.sns.data.config.ExtendedReportStreamConfig
import io.wondrous.sns.data.config.FavoritesManagementConfig
import io.wondrous.sns.data.config.FeedTab
import io.wondrous.sns.data.config.FeedTabsConfig
import io.wondrous.sns.data.config.FeedType
import io.wondrous.sns.data.config.ForYouConfig
import io.wondrous.sns.data.config.GenericLivePreviewConfig
import io.wondrous.sns.data.config.GiftStreakingConfig
import io.wondrous.sns.data.config.GoalsConfig
import io.wondrous.sns.data.config.GoalsTargetConfig
import io.wondrous.sns.data.config.GuestStreamingConfig
import io.wondrous.sns.data.config.JoinNotificationsConfig
import io.wondrous.sns.data.config.LiveBonusConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveFaceDetectionConfig
import io.wondrous.sns.data.config.LiveFiltersConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.config.LivePreviewConfig
import io.wondrous.sns.data.config.LivePreviewInTabsConfig
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.config.MuteButtonConfig
import io.wondrous.sns.data.config.MuteConfig
import io.wondrous.sns.data.config.NearbyMarqueeConfig
import io.wondrous.sns.data.config.NewGifterBonusConfig
import io.wondrous.sns.data.config.NewStreamerIconConfig
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.config.NewViewerNotificationsConfig
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.config.PublicChatConfig
import io.wondrous.sns.data.config.RechargeMenuConfig
import io.wondrous.sns.data.config.ReportStreamConfig
import io.wondrous.sns.data.config.ReportStreamLimitations
import io.wondrous.sns.data.config.RequestMarqueeConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.config.ScheduledShowsConfig
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.config.ShoutoutsTooltipConfig
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.config.SpotlightConfig
import io.wondrous.sns.data.config.StreamDescriptionConfig
import io.wondrous.sns.data.config.StreamTaggingConfig
import io.wondrous.sns.data.config.StreamerBonusNotificationConfig
import io.wondrous.sns.data.config.StreamerDetailsConfig
import io.wondrous.sns.data.config.StreamerHistoryConfig
import io.wondrous.sns.data.config.StreamerProfileConfig
import io.wondrous.sns.data.config.ToolsMenuConfig
import io.wondrous.sns.data.config.TopFansConfig
import io.wondrous.sns.data.config.TopGifterConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.config.VipBadgeInfoConfig
import io.wondrous.sns.data.config.TrendingSpotlightMarqueeConfig
import io.wondrous.sns.data.config.VideoFeedConfig
import io.wondrous.sns.data.config.VideoFeedbackConfig
import io.wondrous.sns.data.config.ViewerStreamingConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.durationExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.longExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.experiment.variant.IntegerVariant
import io.wondrous.sns.data.experiment.variant.StringListVariant
import io.wondrous.sns.data.experiment.variant.StringVariant
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.tmg.TmgFullyQualifiedProductUrl
import io.wondrous.sns.util.getMegabyteToByte
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import sns.live.subs.data.StreamPromptConfig
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option
import sns.option.toOption
import sns.profile.converter.TmgProfileConverter
import sns.vip.data.configs.VipConfig
import sns.vip.data.configs.VipNotificationConfig
import sns.vip.data.configs.VipUnlockable
import sns.vip.data.configs.VipUpsellConfig

internal fun List<String>.mapConfigToDiscoverCardType(): List<DiscoverCardType> {
    // Unrecognised names are dropped, including "circle", which this list mapping has no case for,
    // so the result can be shorter than the input.
    return this.mapNotNull {
        when (it) {
            "mediumSquare" -> DiscoverCardType.MEDIUM_SQUARE
            "largeSquare" -> DiscoverCardType.LARGE_SQUARE
            "mediumPortrait" -> DiscoverCardType.MEDIUM_PORTRAIT
            "largePortrait" -> DiscoverCardType.LARGE_PORTRAIT
            else -> null
        }
    }
}

internal fun String?.toDiscoverCardType(): DiscoverCardType {
    // Null or unknown input falls back to MEDIUM_SQUARE.
    return when (this) {
        "mediumSquare" -> DiscoverCardType.MEDIUM_SQUARE
        "largeSquare" -> DiscoverCardType.LARGE_SQUARE
        "mediumPortrait" -> DiscoverCardType.MEDIUM_PORTRAIT
        "largePortrait" -> DiscoverCardType.LARGE_PORTRAIT
        "circle" -> DiscoverCardType.CIRCLE
        else -> DiscoverCardType.MEDIUM_SQUARE
    }
}

internal fun String?.toGravity(): Int {
    // Only "top" and "bottom" map; null or any other string gives Gravity.NO_GRAVITY.
    return when (this) {
        "top" -> Gravity.TOP
        "bottom" -> Gravity.BOTTOM
        else -> Gravity.NO_GRAVITY
    }
}

/**
 * The live-streaming settings, read from the server's config through the experiment keys of the
 * companion object; every property reads [config] again, so it follows the latest config.
 */
class TmgLiveConfig(
    private val webApi: TmgWebApi,
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : LiveConfig {

    /**
     * Evaluated once during construction, after config is assigned. Unlike the other getters,
     * later container changes do not reach this value.
     */
    private val editMyDetails = config.createEditMyDetails()

    /**
     * Only the exact strings "large" and "medium" are recognised. Any other string becomes SMALL,
     * so "Large" or "tiny" both yield SMALL.
     */
    private fun convertGuestDisplay(layout: String) = when (layout) {
        "large" -> GuestDisplay.LARGE
        "medium" -> GuestDisplay.MEDIUM
        else -> GuestDisplay.SMALL
    }

    /**
     * Only "profile" opens the full profile. "miniProfile", a null value and any unknown string
     * all open the mini profile.
     */
    private fun defaultClickOnBouncerDisplay() = when (BOUNCERS_CLICK_ON_USER_DISPLAY.getValue(config)) {
        "profile" -> ClickOnUserDisplay.OPEN_PROFILE
        "miniProfile" -> ClickOnUserDisplay.OPEN_MINI_PROFILE
        else -> ClickOnUserDisplay.OPEN_MINI_PROFILE
    }

    /**
     * Passes "male" and "female" through unchanged. Anything else, including null, collapses to
     * "all", so the result is always one of three strings.
     */
    private fun defaultGenderFilter() = when (LIVE_DEFAULT_GENDER_FILTER.getValue(config)) {
        "male" -> "male"
        "female" -> "female"
        else -> "all"
    }

    /**
     * The four recognised values pass through unchanged. Null or an unknown value such as
     * "everyone" becomes "any".
     */
    private fun defaultOrientationFilter() = when (LIVE_DEFAULT_ORIENTATION_FILTER.getValue(config)) {
        "men" -> "men"
        "women" -> "women"
        "any" -> "any"
        "both" -> "both"
        else -> "any"
    }

    // Falls back to a mailto: link built from the feedback e-mail
    private fun getFeedbackDestination() =
        SEND_FEEDBACK_DESTINATION.getValue(config) { "mailto:" + FEED_FEEDBACK_EMAIL.getValue(config)!! }!!

    /**
     * The enabled flag gates the whole list. When it is off, the result is empty whatever layouts
     * are configured. When it is on, ["large", "tiny"] becomes [LARGE, SMALL].
     */
    private fun getGuestDisplayLayouts(): List<GuestDisplay> {
        return if (GUEST_DISPLAY_ENABLED.isOn(config)) {
            GUEST_DISPLAY_LAYOUTS.getValue(config).map(::convertGuestDisplay)
        } else {
            emptyList()
        }
    }

    /**
     * Single-value mapping that never fails. A null or unrecognised payment string falls back to
     * GOOGLE.
     */
    private fun mapToPaymentType(paymentType: String?) = when (paymentType) {
        "google" -> PaymentType.GOOGLE
        "paypal" -> PaymentType.PAYPAL
        "credit-card" -> PaymentType.CREDIT_CARD
        "iap" -> PaymentType.IAP
        else -> PaymentType.GOOGLE
    }

    /**
     * Unlike mapToPaymentType, unknown entries are dropped rather than defaulted. For example,
     * ["paypal", "cash", "iap"] yields [PAYPAL, IAP], and an input with no known entries yields an
     * empty list.
     */
    private fun List<String>.mapToPaymentTypes() = mapNotNull {
        when (it) {
            "google" -> PaymentType.GOOGLE
            "paypal" -> PaymentType.PAYPAL
            "credit-card" -> PaymentType.CREDIT_CARD
            "iap" -> PaymentType.IAP
            else -> null
        }
    }

    override val editMyDetailsConfig: EditMyDetailsConfig get() {
        return editMyDetails
    }

    /**
     * A null URL is replaced with an empty string before it reaches webApi.sign, so sign always
     * receives a non-null argument.
     */
    override val cashRewardUrl: String get() {
        return webApi.sign(CASH_REWARD_URL.getValue(config).orEmpty())
    }

    override val broadcastSwipeMultiplePages: Boolean get() = BROADCAST_SWIPE_MULTIPLE_PAGES.isOn(config)

    /**
     * The duration is stored in seconds but returned in milliseconds. A configured 30 gives 30000.
     */
    override val backgroundPausedConfig: BackgroundPauseConfig get() {
        return BackgroundPauseConfig(
            enabled = BACKGROUND_PAUSED_ENABLED.isOn(config),
            pauseDuration = BACKGROUND_PAUSED_DURATION_SECONDS.getValue(config).let { TimeUnit.SECONDS.toMillis(it.toLong()) }
        )
    }

    override val cameraFlipEnabled: Boolean get() = CAMERA_FLIP_ENABLED.isOn(config)

    override val isForceFrontCameraEnabled: Boolean get() = FORCE_FRONT_CAMERA_ENABLED.isOn(config)

    override val announcementTabs: List<LiveFeedTab> get() {
        // The single configured tab value is wrapped in a one-element list so it can go through
        // the shared list converter.
        return CommonConverter.mapToLiveFeed(listOf(ANNOUNCEMENTS_TAB.getValue(config)))
    }

    override val battlesTabTitle: Option<String> get() {
        // The raw value is wrapped with toOption rather than replaced by a default here.
        return LIVE_FEED_TAB_BATTLES_NAME.getValue(config).toOption()
    }

    override val discoverTabTitle: Option<String> get() {
        return LIVE_FEED_TAB_DISCOVER_NAME.getValue(config).toOption()
    }

    override val bouncersConfig get() = BouncersConfig(
        enabled = BOUNCERS_ENABLED.isOn(config),
        clickOnUserDisplay = defaultClickOnBouncerDisplay()
    )

    override val announcementsConfig get() = AnnouncementsConfig(
        modalDisplayEnabled = ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED.isOn(config),
        bannerScrollIntervalMillis = ANNOUNCEMENTS_BANNER_SCROLL_SPEED.getValue(config)
    )

    override val chatListMarqueeConfig: ChatListMarqueeConfig get() {
        // The !! on the marquee type throws a NullPointerException if that value is null. The date
        // and guest settings are read through new TmgNextDateConfig and TmgNextGuestConfig objects
        // built from the same container on every call.
        return ChatListMarqueeConfig(
            enabled = MARQUEE_CHAT_LIST_ENABLED.isOn(config),
            size = MARQUEE_CHAT_LIST_SIZE.getValue(config),
            minCount = MARQUEE_CHAT_LIST_MIN_COUNT.getValue(config),
            type = MARQUEE_CHAT_LIST_TYPE.getValue(config)!!,
            headersEnabled = MARQUEE_CHAT_LIST_HEADERS_ENABLED.isOn(config),
            displaySize = MARQUEE_CHAT_LIST_DISPLAY_SIZE.getValue(config),
            showBattles = MARQUEE_CHAT_LIST_SHOW_BATTLES.isOn(config),
            nextDateDecorationEnabled = TmgNextDateConfig(config).marqueeConfig.decorationEnabled,
            blindDateEnabled = TmgNextDateConfig(config).marqueeConfig.isBlindDateEnabled,
            streamerAgeEnabled = MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED.isOn(config),
            nextGuestEnabled = TmgNextGuestConfig(config).marqueeDecorationEnabled,
            useForYouEndpointAndHeader = MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER.isOn(config)
        )
    }

    override val channelTokensEnabled: Boolean get() {
        return CHANNEL_TOKENS_ENABLED.isOn(config)
    }

    override val broadcastAppTokenEnabled: Boolean get() {
        return BROADCAST_APP_TOKEN_ENABLED.isOn(config)
    }

    override val creditCardWebViewUrl: String? get() {
        return CREDITCARD_WEBVIEW_URL.getValue(config)
    }

    /**
     * The assets base URL is passed through as read, with no fallback.
     */
    override val claimCodeConfig get() = ClaimCodeConfig(
        assetsBaseUrl = CLAIM_CODE_ASSETS_BASE_URL.getValue(config),
        shouldOpenLive = CLAIM_CODE_SHOULD_OPEN_LICE.isOn(config)
    )

    override val codeOfConductURL: String? get() {
        return CODE_OF_CONDUCT_URL.getValue(config)
    }

    override val favoritesManagementConfig get() = FavoritesManagementConfig(
        managementOnFavoritesTabEnabled = LIVE_FAVORITES_MANAGEMENT_ON_FAVORITES_TAB_ENABLED.isOn(config)
    )

    override val favoritesSearchEnabled get() = LIVE_FAVORITES_MANAGEMENT_LIST_SEARCH_ENABLED.isOn(config)

    override val discoverFollowingBadgeEnabledByCardType: List<DiscoverCardType> get() {
        return DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE.getValue(config).mapConfigToDiscoverCardType()
    }

    /**
     * All timing values here are passed on in seconds, unlike the bingo and background-pause
     * settings, which are converted to milliseconds.
     */
    override val diamondMilestonesConfig get() = DiamondMilestonesConfig(
        enabled = LIVE_DIAMOND_MILESTONES_ENABLED.isOn(config),
        viewerModalAutoDismissInSeconds = LIVE_DIAMOND_MILESTONES_VIEWER_AUTO_DISMISS_SECONDS.getValue(config).toLong(),
        screenshotDelayInSeconds = LIVE_DIAMOND_MILESTONES_SCREENSHOT_DELAY_SECONDS.getValue(config).toLong(),
        battles = DiamondMilestonesBattlesConfig(
            enabled = LIVE_DIAMOND_MILESTONES_BATTLES_ENABLED.isOn(config),
            viewerToastAutoDismissInSeconds = LIVE_DIAMOND_MILESTONES_BATTLES_VIEWER_AUTO_DISMISS_SECONDS.getValue(config).toLong(),
        ),
        profile = DiamondMilestonesProfileConfig(
            enabled = LIVE_DIAMOND_MILESTONES_PROFILE_ENABLED.isOn(config),
            limit = LIVE_DIAMOND_MILESTONES_PROFILE_LIMIT.getValue(config),
            initialPreviewLimit = LIVE_DIAMOND_MILESTONES_PROFILE_INITIAL_PREVIEW_LIMIT.getValue(config)
        )
    )

    override val broadcastEndConfig get() = BroadcastEndConfig(
        suggestionsEnabled = BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED.isOn(config),
        showFavoriteButtonInSuggestions = BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED.isOn(config),
        viewerExtendedEndScreen = BroadcastEndConfig.ExtendedEndScreen(
            isEnabled = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED.isOn(config),
            aboutMaxLines = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES.getValue(config),
        )
    )

    /**
     * Each duration entry is parsed with String.toLong. An entry such as "3600" becomes 3600L, a
     * non-numeric entry throws NumberFormatException, and an empty list gives empty durations.
     */
    override val blockConfig get() = BlockConfig(
        streamer = BlockConfigData(
            durations = STREAMER_BLOCK_DURATIONS.getValue(config).map(String::toLong)
        ),
        bouncer = BlockConfigData(
            durations = BOUNCER_BLOCK_DURATIONS.getValue(config).map(String::toLong)
        )
    )

    override val blockUsersListConfig get() = BlockUsersListConfig(
        isEnabled = BLOCKED_USERS_LIST_ENABLED.isOn(config),
        isSearchEnabled = BLOCKED_USERS_LIST_SEARCH_ENABLED.isOn(config),
        isSortEnabled = BLOCKED_USERS_LIST_SORT_ENABLED.isOn(config),
        isUnblockAllEnabled = BLOCKED_USERS_UNBLOCK_ALL_ENABLED.isOn(config),
        isBouncerPillEnabled = BLOCKED_USERS_BOUNCER_PILL_ENABLED.isOn(config),
        isExpirationPillEnabled = BLOCKED_USERS_EXPIRATION_PILL_ENABLED.isOn(config),
    )

    /**
     * All bingo times are converted from seconds to milliseconds when the settings are built.
     */
    override val bingoConfig: BingoConfig get() {
        return BingoConfig(
            enabled = LIVE_GIFT_BINGO_ENABLED.isOn(config),
            tooltip = BingoTooltipConfig(
                enabled = LIVE_GIFT_BINGO_TOOLTIP_ENABLED.isOn(config)
            ),
            cardUpdate = BingoCardUpdateConfig(
                updateOnSendGiftEnabled = LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED.isOn(config),
                cacheSoftTtlInMillis = if (LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED.isOn(config)) {
                    TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC.getValue(config).toLong())
                } else {
                    // With update-on-open off, the TTL is fixed at 60 seconds (60000 ms), whatever
                    // the configured TTL holds.
                    TimeUnit.SECONDS.toMillis(60L)
                }
            ),
            icon = BingoIconConfig(
                showInContestsTimeInMs = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC.getValue(config).toLong()),
                sparkleTimeInMs = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC.getValue(config).toLong()),
                persistOnGiftTimeInMs = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC.getValue(config).toLong())
            )
        )
    }

    /**
     * A new SnsHeartIcon is built on every read from two string descriptors, so there is no shared
     * instance to hold on to or compare by identity.
     */
    override val heartIcon: SnsHeartIcon
        get() = SnsHeartIcon(
            sender = HEART_ICON_URL_SENDER.getValue(config),
            other = HEART_ICON_URL_OTHER.getValue(config)
        )

    /**
     * The configured tab strings are mapped to LiveFeedTab values first. If that mapping gives an
     * empty list, the descriptor's default variant is mapped instead, so an unusable remote value
     * still yields a tab order as long as the default itself maps to something.
     */
    override val feedTabOrder: List<LiveFeedTab>
        get() {
            // The local alias keeps the configured read and the fallback on the same descriptor,
            // so changing the descriptor here changes both paths.
            val feedTabsExperiment = LIVE_FEED_TABS
            val value = CommonConverter.mapToLiveFeed(feedTabsExperiment.getValue(config))
            return if (value.isNotEmpty()) value else {
                // The fallback reads the default variant straight from the descriptor and does not
                // touch the container, so any remote override is skipped once the configured list
                // has mapped to empty.
                val defaultTabOrder = feedTabsExperiment.defaultVariant().value
                CommonConverter.mapToLiveFeed(defaultTabOrder)
            }
        }

    /**
     * Unlike feedTabOrder, the start and end action lists have no empty-list fallback, so whatever
     * the converter returns, including an empty list, reaches the caller unchanged.
     */
    override val feedStartActionsOrder: List<LiveFeedAction>
        get() = LIVE_FEED_ACTIONS_START.getValue(config).let(CommonConverter::mapToLiveFeedAction)

    override val feedEndActionsOrder: List<LiveFeedAction>
        get() = LIVE_FEED_ACTIONS_END.getValue(config).let(CommonConverter::mapToLiveFeedAction)

    /**
     * Only the exact string "pill" selects PILL, because Kotlin's when compares strings with
     * case-sensitive equality. "frame", null, "Pill" and any other value all give FRAME, which is
     * also the descriptor's default.
     */
    override val feedCardDecorationStyle: FeedCardDecorationStyle
        get() = when (FEED_ITEM_DECORATION_STYLE.getValue(config)) {
            "pill" -> FeedCardDecorationStyle.PILL
            "frame" -> FeedCardDecorationStyle.FRAME
            else -> FeedCardDecorationStyle.FRAME
        }

    /**
     * Three flags and the size-mode string are passed through as read. The size mode is not
     * checked here, so any string, including the "normal" default, reaches ForYouConfig as is.
     */
    override val forYouConfig: ForYouConfig
        get() {
            return ForYouConfig(
                debugRecommendedPillEnabled = FOR_YOU_DEBUG_PILL_ENABLED.isOn(config),
                previewEnabled = FOR_YOU_PREVIEW_ENABLED.isOn(config),
                previewEnabledForSmallScreen = FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN.isOn(config),
                previewSizeMode = FOR_YOU_PREVIEW_SIZE_MODE.getValue(config)
            )
        }

    /**
     * The rate and threshold are handed over raw from their integer descriptors, which default to
     * 5 gifts per second and a start after 100.
     */
    override val giftStreakingConfig: GiftStreakingConfig
        get() = GiftStreakingConfig(
            enabled = GIFT_STREAKING_ENABLED.isOn(config),
            giftsPerSecond = GIFT_STREAKING_GIFTS_PER_SECOND.getValue(config),
            startAfterMills =  GIFT_STREAKING_START_AFTER.getValue(config).toLong()
        )

    override val firstTimeBuyerEnabled: Boolean
        get() = FIRST_TIME_BUYER.isOn(config)

    override val gifterNameAndGiftIconHighlightEnabled: Boolean
        get() = GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED.isOn(config)

    override val giftAudioEnabledForViewer: Boolean
        get() = GIFT_AUDIO_ENABLED_FOR_VIEWER.isOn(config)

    /**
     * Interval fields take the ..._INTERVAL descriptors and threshold fields take the matching
     * ..._RATE_LIMIT ones. With the defaults, that is a per-user limit of 1 per 180 and an overall
     * limit of 3 per 10. The watch-duration key is named in seconds (600 by default) and is passed
     * on without any unit conversion.
     */
    override val favoritesTooltipConfig: StreamPromptConfig
        get() = StreamPromptConfig(
            enabled = FAVORITE_TOOLTIP_ENABLED.isOn(config),
            probabilityOfShowingOnGift = FAVORITE_TOOLTIP_GIFT_PROBABILITY.getValue(config),
            probabilityOfShowingOnLongWatch = FAVORITE_TOOLTIP_WATCH_PROBABILITY.getValue(config),
            longWatchDuration = FAVORITE_TOOLTIP_WATCH_DURATION.getValue(config),
            perUserRateLimitIntervalSec = FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL.getValue(config),
            perUserRateLimit = FAVORITE_TOOLTIP_USER_RATE_LIMIT.getValue(config),
            perStreamRateLimitIntervalSec = FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL.getValue(config),
            perStreamRateLimit = FAVORITE_TOOLTIP_RATE_LIMIT.getValue(config),
            likesChanceTrigger = FAVORITE_TOOLTIP_LIKE_PROBABILITY.getValue(config),
            likesCountTrigger = FAVORITE_TOOLTIP_LIKES_FOR_PROMPT.getValue(config)
        )

    override val maxToShowFavoriteSuggestion: Int
        get() = MAX_TO_SHOW_FAVORITES_SUGGESTION.getValue(config)

    override val guestsInFeedEnabled: Boolean
        get() = GUESTS_IN_FEED_ENABLED.isOn(config)

    /**
     * The video profile is read with a non-null assertion, so a null from that descriptor throws
     * NullPointerException while this getter runs. The new-streamer tooltip is on only when both
     * the icon flag and the tooltip flag are on. For example, icon off and tooltip on gives
     * iconEnabled=false and tooltipEnabled=false.
     */
    override val guestStreamingConfig: GuestStreamingConfig
        get() = GuestStreamingConfig(
            isEnabled = GUEST_STREAMING_ENABLED.isOn(config),
            videoProfile = GUEST_STREAMING_VIDEO_PROFILE.getValue(config)!!,
            isGuidelinesEnabled = GUEST_STREAMING_GUIDELINES_ENABLED.isOn(config),
            isGiftingEnabled = GUEST_GIFTING_ENABLED.isOn(config),
            isGiftingDismissAnimationEnabled = GUEST_GIFTING_DISMISS_ANIMATION_ENABLED.isOn(config),
            availableDisplays = getGuestDisplayLayouts(),
            muteGuest = MuteConfig(streamerEnabled = GUEST_MUTE_STREAMER_ENABLED.isOn(config)),
            newStreamerIcon = NewStreamerIconConfig(
                enabled = GUEST_NEW_STREAMER_ICON_ENABLED.isOn(config),
                tooltipEnabled = GUEST_NEW_STREAMER_ICON_ENABLED.isOn(config) && GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED.isOn(
                    config
                )
            )
        )

    /**
     * The delay is handed over as a value paired with TimeUnit.SECONDS rather than converted, so
     * the receiver decides how to apply the unit. The increment value is passed on raw.
     */
    override val heartbeatConfig: HeartbeatConfig
        get() = TmgHeartbeatConfig(
            enabled = HEARTBEAT_ENABLED.isOn(config),
            rate = Pair(HEARTBEAT_RATE_SEC.getValue(config), TimeUnit.SECONDS),
            increment = HEARTBEAT_INCREMENT_SEC.getValue(config),
        )

    /**
     * The nullable value is returned as read, so callers must handle a missing sharing address
     * themselves.
     */
    override val liveStreamSharingUrl: String?
        get() = STREAM_SHARING_URL.getValue(config)

    /**
     * The seconds value is converted with TimeUnit, so 5 becomes 5000 milliseconds.
     */
    override val loFiAnimationToastCoolDownMillis: Long
        get() = TimeUnit.SECONDS.toMillis(LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS.getValue(config).toLong())

    override val joinNotificationsConfig: JoinNotificationsConfig
        get() = JoinNotificationsConfig(
            viewerEnabled = JOIN_NOTIFICATIONS_FOR_VIEWER_ENABLED.isOn(config),
            bouncerEnabled = JOIN_NOTIFICATIONS_FOR_BOUNCER_ENABLED.isOn(config),
            topGifterEnabled = JOIN_NOTIFICATIONS_FOR_TOP_GIFTER_ENABLED.isOn(config),
            bossVipAnimationsEnabled = BOSS_VIP_AVATAR_ANIMATIONS_ENABLED.isOn(config)
        )

    override val hostAppProfileFromMiniProfileEnabled: Boolean
        get() = HOST_APP_PROFILE_FROM_MINI_PROFILE_ENABLED.isOn(config)

    /**
     * A millisecond value of exactly 0 is treated as unset and triggers the seconds fallback. Any
     * other value, negative ones included, is used directly. For example, millis 0 with secs 3
     * gives 3000, and millis 1500 gives 1500 whatever the seconds setting is.
     */
    override val loadingScreenDelayInMillis: Long
        get() = LOADING_SCREEN_DELAY_MILLIS.getValue(config).let { millis ->
            // fall back to the older seconds-based config
            if (millis == 0) {
                // The seconds descriptor is read only on this branch, so it has no effect once a
                // non-zero millisecond value is configured.
                val secs = LOADING_SCREEN_DELAY.getValue(config)
                TimeUnit.SECONDS.toMillis(secs.toLong())
            } else {
                millis.toLong()
            }
        }

    override val liveFeedRefreshEnabled: Boolean
        get() = LIVE_FEED_REFRESH_ENABLED.isOn(config)

    /**
     * As with the toast cooldown, the seconds value is multiplied out, so 60 gives 60000
     * milliseconds.
     */
    override val liveFeedTimerRefreshMillis: Long
        get() = TimeUnit.SECONDS.toMillis(LIVE_FEED_TIME_TO_REFRESH_SECONDS.getValue(config).toLong())

    /**
     * All five bonus values are copied raw from their descriptors, with no unit conversion or
     * range checks.
     */
    override val liveBonusConfig: LiveBonusConfig
        get() = LiveBonusConfig(
            enabled = LIVE_BONUS_ENABLED.isOn(config),
            name = LIVE_BONUS_PROMOTION_NAME.getValue(config),
            sparklesAnimationDuration = LIVE_BONUS_SPARKLES_ANIMATION_DURATION.getValue(config).toLong(),
            availablePopupDelay = LIVE_BONUS_AVAILABLE_POPUP_DELAY.getValue(config).toLong(),
            tabAnimationRepeatCount = LIVE_BONUS_TAB_ANIMATION_REPEAT_COUNT.getValue(config)
        )

    /**
     * The gender and orientation option lists are passed through raw, while their defaults come
     * from helper methods in this class. The ethnicity strings are first converted by
     * TmgProfileConverter before they are stored.
     */
    override val liveFiltersConfig: LiveFiltersConfig
        get() = LiveFiltersConfig(
            nearMyAgeEnabled = LIVE_FILTERS_NEAR_MY_AGE_ENABLED.isOn(config),
            availableGenderFilters = LIVE_AVAILABLE_GENDER_FILTERS.getValue(config),
            defaultGenderFilter = defaultGenderFilter(),
            availableOrientationFilters = LIVE_AVAILABLE_ORIENTATION_FILTERS.getValue(config),
            defaultOrientationFilter = defaultOrientationFilter(),
            availableEthnicityFilters = TmgProfileConverter.convertEthnicityStrings(LIVE_AVAILABLE_ETHNICITY_FILTERS.getValue(config)),
            interestInEnabled = LIVE_FILTERS_INTERESTED_IN_ENABLED.isOn(config)
        )

    /**
     * Only the legal placement is transformed, through toGravity. Every other onboarding value is
     * copied raw from its descriptor, and the delay and duration fields keep whatever unit the
     * config uses.
     */
    override val liveOnboardingConfig: LiveOnboardingConfig
        get() = LiveOnboardingConfig(
            nueDialogEnabled = LIVE_ONBOARDING_NUE_DIALOG_ENABLED.isOn(config),
            nueDialogIsDismissible = LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE.isOn(config),
            nueDialogCtaDelaySeconds = LIVE_ONBOARDING_NUE_DIALOG_CTA_DELAY_SECONDS.getValue(config),
            nueDialogLegalEnabled = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED.isOn(config),
            nueDialogLegalPartnerPolicyUrl = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL.getValue(config),
            nueDialogLegalLiveTosUrl = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL.getValue(
                config
            ),
            nueDialogLegalGravity = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT.getValue(
                    config
                ).toGravity(),
            streamerFirstGiftMessageDecorationEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED.isOn(
                config
            ),
            streamerFirstGiftMessageDecorationDuration = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION.getValue(
                config
            ),
            streamerFirstGiftDialogEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED.isOn(
                config
            ),
            streamerFirstGiftDialogDelaySec = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY.getValue(
                config
            ),
            viewerGiftingEnabled = LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED.isOn(config),
            viewerGiftingTriggerInterval = LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL.getValue(
                config
            ),
            viewerGiftingLiveDuration = LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION.getValue(
                config
            ),
            viewerBattlesGiftingEnabled = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED.isOn(
                config
            ),
            viewerBattlesGiftingTooltipDelayInSeconds = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY.getValue(
                config
            ),
            viewerBattlesGiftingAnimationEnabled = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED.isOn(
                config
            ),
            disableVideoActions = LIVE_ONBOARDING_VIEWER_DISABLE_VIDEO_ACTIONS.isOn(config)
        )

    /**
     * The two second-based values are converted to milliseconds, so a time-since-seen of 30
     * becomes 30000. The flexible-preview maximum is a kotlin.time Duration and is reduced with
     * inWholeMilliseconds, which drops any fraction below one millisecond.
     */
    override val livePreviewConfig: LivePreviewConfig
        get() = LivePreviewConfig(
            enabled = LIVE_PREVIEW_ENABLED.isOn(config),
            timeSinceSeenInMillis = TimeUnit.SECONDS.toMillis(
                LIVE_PREVIEW_TIME_SINCE_SEEN_SEC.getValue(
                    config
                ).toLong()
            ),
            isNueEnabled = LIVE_PREVIEW_NUE_ENABLED.isOn(config),
            nueIntervalInMillis = TimeUnit.SECONDS.toMillis(
                LIVE_PREVIEW_NUE_INTERVAL_SEC.getValue(
                    config
                ).toLong()
            ),
            onlyShowOnWifi = LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED.isOn(config),
            genericLivePreview = GenericLivePreviewConfig(
                enabled = FLEXIBLE_LIVE_PREVIEW_ENABLED.isOn(config),
                onlyShowOnWifi = FLEXIBLE_LIVE_PREVIEW_ONLY_SHOW_ON_WIFI.isOn(config),
                maxTimePlayingStreams = FLEXIBLE_LIVE_PREVIEW_MAX_VIDEO_DURATION.getValue(config).inWholeMilliseconds
            )
        )

    /**
     * The percentage, sample rate and frame counts are passed on unchanged, so any range checking
     * is left to LiveFaceDetectionConfig or its users.
     */
    override val liveFaceDetectionConfig: LiveFaceDetectionConfig
        get() = LiveFaceDetectionConfig(
            enabled = LIVE_FACE_DETECTION_ENABLED.isOn(config),
            minimumFacePercentageInFrame = LIVE_FACE_DETECTION_MIN_PERCENTAGE_IN_FRAME.getValue(config),
            sampleRate = LIVE_FACE_DETECTION_SAMPLE_RATE.getValue(config),
            consecutiveSampledFramesWithoutFace = LIVE_FACE_DETECTION_CONSECUTIVE_FRAMES_WITHOUT_FACE.getValue(
                config
            ),
            minFramesWithFaceToResume = LIVE_FACE_DETECTION_MIN_FRAMES_WITH_FACE_TO_RESUME.getValue(
                config
            )
        )

    /**
     * The redisplay interval comes from a key named in seconds and is passed on unconverted,
     * unlike the preview intervals, which are turned into milliseconds.
     */
    override val liveStreamTaggingConfig: StreamTaggingConfig
        get() = StreamTaggingConfig(
            enabled = LIVE_STREAM_TAGGING_ENABLED.isOn(config),
            maxSelectableTags = LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS.getValue(config),
            redisplayEnabled = LIVE_STREAM_TAGGING_REDISPLAY_ENABLED.isOn(config),
            redisplayIntervalSeconds = LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS.getValue(config).toLong(),
            redisplayMessageCount = LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT.getValue(config)
        )

    /**
     * orEmpty maps a null from the descriptor to an empty string, so callers always get a non-null
     * String.
     */
    override val giftAssetBaseUrl: String
        get() = GIFT_ASSET_BASE_URL.getValue(config).orEmpty()


    /**
     * The step thresholds come from a string-list descriptor whose default is the single string
     * "5000, 10000", while the initial amount (500), the multiplier (5) and the maximum (10_000)
     * are integers. The auto-hide key is named in seconds, defaults to 1 and is not converted.
     */
    override val goalsConfig: GoalsConfig
        get() = GoalsConfig(
            enabled = GOALS_ENABLED.isOn(config),
            canCreate = GOALS_CAN_CREATE.isOn(config),
            onboardingTooltipEnabled = GOALS_ONBOARDING_TOOLTIP_ENABLED.isOn(config),
            streamerMenuTooltipEnabled = GOALS_STREAMER_MENU_TOOLTIP_ENABLED.isOn(config),
            autoHideDuration = GOALS_AUTO_HIDE_DURATION.getValue(config),
            diamondsGoalConfig =  GoalsTargetConfig(
                initialStepAmount = GOALS_DIAMONDS_INITIAL_STEP_AMOUNT.getValue(config),
                increaseStepAmountAt = GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT.getValue(config),
                increaseStepMultiplier = GOALS_DIAMONDS_STEP_MULTIPLIER.getValue(config),
                max = GOALS_DIAMONDS_MAX.getValue(config)
            )
        )

    override val minFavoritesToShowInProfile: Int
        get() = MIN_FAVORITES_TO_SHOW.getValue(config)

    override val minViewerExperiencePointsShow: Int
        get() = MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW.getValue(config)

    /**
     * The container holds a string, and fromTitle turns it into the enum on every read.
     */
    override val miniProfileCustomContentEnabledByNetwork: MiniProfileCustomContentEnabledByNetwork
        get() = MiniProfileCustomContentEnabledByNetwork
            .fromTitle(MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK.getValue(config))

    override val miniProfileNewDesignSayHiEnabled: Boolean
        get() = MINI_PROFILE_NEW_DESIGN_SAY_HI.isOn(config)

    override val miniProfileShowBlockAndReport: Boolean
        get() = MINI_PROFILE_SHOW_BLOCK_ON_TOP.isOn(config)

    /**
     * Builds the whole multi-guest group from seven separate experiment reads. The enabled flag
     * depends on both the feature flag and the adjusted guest count.
     */
    override val multiGuestConfig: MultiGuestConfig
        get() {
            var maxGuestCount = MULTI_GUEST_MAX_GUEST_COUNT.getValue(config)
            // Counts above the supported maximum fall back to a single guest
            if (maxGuestCount > 4) {
                // Worked example: a configured count of 6 becomes 1, so enabled ends up false. A
                // count of 3 is kept and enabled follows the flag. Values of 4 or less, including
                // 0 or negatives, are not changed here and simply fail the check that the count is
                // above 1.
                maxGuestCount = 1
            }
            // maxGuestCount is passed on after the cap, so consumers never see a value above 4.
            // Mute, top-fans, viewer-icon and volume-indication flags are read even when
            // multi-guest ends up disabled.
            return MultiGuestConfig(
                enabled = MULTI_GUEST_ENABLED.isOn(config) && maxGuestCount > 1,
                maxGuestCount = maxGuestCount,
                muteGuest = MuteConfig(
                    MULTI_GUEST_MUTE_STREAMER_ENABLED.isOn(config)
                ),
                showTopFansEnabled = MULTI_GUEST_SHOW_TOP_FANS_ENABLED.isOn(config),
                viewerGiftIconEnabled = MULTI_GUEST_VIEWER_ICON_ENABLED.isOn(config),
                audioVolumeIndicationConfig = AudioVolumeIndicationConfig(
                    streamerEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED.isOn(config),
                    viewerEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED.isOn(config)
                )
            )
        }

    override val muteButtonConfig: MuteButtonConfig
        get() = MuteButtonConfig(
            enabled = IS_MUTE_BUTTON_ENABLED.isOn(config)
        )


    override val mysteryWheelDoNotShowEnabled: Boolean
        get() = MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED.isOn(config)

    /**
     * Two TmgNextDateConfig instances are built over the same container, one per field read. Only
     * marqueeConfig is used from each. The distance flag comes from the settings city-toggle
     * experiment rather than a marquee-specific one.
     */
    override val nearbyMarqueeConfig: NearbyMarqueeConfig
        get() = NearbyMarqueeConfig(
            enabled = MARQUEE_NEARBY_ENABLED.isOn(config),
            size = MARQUEE_NEARBY_SIZE.getValue(config),
            minCount = MARQUEE_NEARBY_MIN_COUNT.getValue(config),
            maxDistanceKm = MARQUEE_NEARBY_MAX_DISTANCE.getValue(config),
            displaySize = MARQUEE_NEARBY_DISPLAY_SIZE.getValue(config),
            nextDateDecorationEnabled = TmgNextDateConfig(config).marqueeConfig.decorationEnabled,
            blindDateEnabled = TmgNextDateConfig(config).marqueeConfig.isBlindDateEnabled,
            showBattles = MARQUEE_NEARBY_SHOW_BATTLES.isOn(config),
            streamerAgeEnabled = MARQUEE_NEARBY_STREAMER_AGE_ENABLED.isOn(config),
            distanceDisplayEnabled = IS_DISTANCE_DISPLAY_ENABLED.isOn(config),
            nextGuestEnabled = TmgNextGuestConfig(config).marqueeDecorationEnabled,
        )

    /**
     * Groups the bonus flag, product keys, and the streamer toast and overlay timing and limits
     * into one object. Every value is read directly from its experiment without any range checks.
     */
    override val newGifterBonusConfig: NewGifterBonusConfig
        get() = NewGifterBonusConfig(
            enabled = LIVE_NEW_GIFTER_BONUS_ENABLED.isOn(config),
            consumableKey = LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY.getValue(config),
            inventoryRequireAll = LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS.getValue(config),
            streamerBonusNotification = StreamerBonusNotificationConfig(
                toastAutoDismissTimeInSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS.getValue(config).toLong(),
                toastDisplayingLimitPerMinute = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE.getValue(config).toLong(),
                overlayAutoDismissTimeInSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS.getValue(config).toLong(),
                overlayDisplayingCountLimit = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT.getValue(config)
            )
        )

    /**
     * Turns the configured message-text key into an enum and nests the chat join message settings
     * inside the new-viewer notification settings. The outer enabled flag and the chat message
     * enabled flag come from separate experiments and are not combined.
     */
    override val newViewerNotificationsConfig: NewViewerNotificationsConfig
        get() {
            // Matching is exact and case-sensitive. For example, "hintSayHiToUsername" selects the
            // hint text, while "HintSayHiToUsername" or an empty string falls through to the
            // say-hi text.
            val messageText = when (LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT.getValue(config)) {
                "userNameIsNewWelcomeThem" -> NewViewerJoinMessageText.USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE
                "userNameIsNewSayHi" -> NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI
                "hintSayHiToUsername" -> NewViewerJoinMessageText.HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW
                else -> NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI
            }
            // maxRateLimitPerMinute is passed on as configured, with the default of 20 when
            // nothing else is set. No lower or upper bound is applied here.
            return NewViewerNotificationsConfig(
                enabled = LIVE_NEW_VIEWER_ENABLED.isOn(config),
                chatJoinMessage = ChatJoinMessageConfig(
                    enabled = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED.isOn(config),
                    text = messageText,
                    maxPerMinute = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE.getValue(config)
                )
            )
        }

    override val openPhotoGalleryFromMiniProfileEnabled: Boolean
        get() = OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED.isOn(config)

    override val partnerPolicyUrl: String?
        get() = PARTNER_POLICY_URL.getValue(config)

    override val inappropriateDescriptionTitle: String
        get() = INAPPROPRIATE_DESCRIPTION_TITLE.getValue(config) ?: INAPPROPRIATE_DESCRIPTION_TITLE_DEFAULT

    override val inappropriateDescriptionBody: String
        get() = INAPPROPRIATE_DESCRIPTION_BODY.getValue(config) ?: INAPPROPRIATE_DESCRIPTION_BODY_DEFAULT

    override val usingFaceUnity: Boolean
        get() = USING_FACE_UNITY.isOn(config)

    /**
     * The raw string, which may be the empty default, goes straight to mapToPaymentType. How
     * unknown or empty strings map is decided there.
     */
    override val paymentTypeDefaultSelected: PaymentType
        get() = mapToPaymentType(PAYMENT_TYPE_DEFAULT_SELECTED.getValue(config))

    /**
     * If the configured list maps to nothing, the getter maps the default variant's list instead.
     * It gets that variant by invoking defaultVariant and casting it to StringListVariant, so the
     * cast would fail if this experiment's default were of another variant type.
     */
    override val paymentTypesOrder: List<PaymentType>
        get() = PAYMENT_TYPES.getValue(config)
            .mapToPaymentTypes()
            .ifEmpty {
                (PAYMENT_TYPES.defaultVariant.invoke() as StringListVariant).value.mapToPaymentTypes()
            }

    override val paypalWebViewUrl: String?
        get() = PAYPAL_WEBVIEW_URL.getValue(config)


    /**
     * Eight poll settings are read independently from the container. The variable pricing flag and
     * the price range pairs are not checked against each other here.
     */
    override val pollsConfig: PollsConfig
        get() = PollsConfig(
            enabled = POLLS_ENABLED.isOn(config),
            variablePricingEnabled = POLLS_VARIABLE_VOTE_PRICING_ENABLED.isOn(config),
            initialVariablePrice = POLLS_INITIAL_VARIABLE_VOTE_PRICE.getValue(config),
            streamerButtons = POLLS_STREAMER_BUTTONS.getValue(config),
            streamerOverflowButtons = POLLS_STREAMER_OVERFLOW_BUTTONS.getValue(config),
            streamerSettingsSortOrder = POLLS_STREAMER_SETTINGS_BUTTONS.getValue(config),
            autoDismissSeconds = POLLS_AUTO_DISMISS_SECONDS.getValue(config).toLong(),
            pollDurationSeconds = POLLS_TIMER_DURATION_TIME_SECONDS.getValue(config).toLong()
        )

    override val privacyPolicyUrl: String?
        get() = PRIVACY_POLICY_URL.getValue(config)

    /**
     * The duplicate threshold, gift-message run length, suppression flag and character limit are
     * passed through as configured. No relationship between them is enforced here.
     */
    override val publicChatConfig: PublicChatConfig
        get() = PublicChatConfig(
            duplicateThreshold = PUBLIC_CHAT_DUPLICATE_MESSAGE_THRESHOLD.getValue(config),
            maxGiftMessages = PUBLIC_CHAT_MAX_GIFT_MESSAGES_IN_SUCCESSION.getValue(config),
            isGiftMessageSuppressionEnabled = PUBLIC_CHAT_GIFT_MESSAGES_SUPPRESSION_ENABLED.isOn(config),
            characterLimit = PUBLIC_CHAT_CHARACTER_LIMIT.getValue(config)
        )

    /**
     * RechargeMenuConfig takes its arguments by position: first the flag for the terms link, then
     * the link itself.
     */
    override val rechargeMenuConfig: RechargeMenuConfig
        get() = RechargeMenuConfig(
            RECHARGE_MENU_TOS_LINK_ENABLED.isOn(config),
            RECHARGE_MENU_TOS_LINK.getValue(config)
        )

    /**
     * Returns the configured list of released feature names unchanged.
     */
    override val releasedFeatures: List<String>
        get() = RELEASED_FEATURES.getValue(config)

    override val reportConfirmationEnabled: Boolean
        get() = REPORT_CONFIRMATION_ENABLED.isOn(config)

    /**
     * Combines report-with-block, extended reporting, the reason list, text and file options, and
     * size limits into one nested object. The text and upload flags are each read twice from the
     * container, once for the combined flag and once for the separate flags.
     */
    override val reportStreamConfig: ReportStreamConfig
        get() {
            val reportWithBlock = REPORT_STREAM_WITH_BLOCK_ENABLED.isOn(config)
            val extendedEnabled = REPORT_STREAM_EXTENDED_ENABLED.isOn(config)
            val contentPolicyUrl = REPORT_STREAM_EXTENDED_CONTENT_POLICY_URL.getValue(config)
            // Each configured string is converted with ReportStreamReason.fromConsul, then
            // distinct keeps the first occurrence of each resulting reason in its original order.
            // For example, three strings where the first and third map to the same reason produce
            // a two-item list.
            val reasons = REPORT_STREAM_EXTENDED_REASONS
                .getValue(config)
                .map { experimentString -> ReportStreamReason.fromConsul(experimentString) }
                .distinct()

            // isTextOrFilesEnabled is true when either the add-text or the upload-file flag is on.
            // The photo and video limits go through getMegabyteToByte before being stored as byte
            // sizes. isDocumentUploadEnabled comes from the non-nude text experiment.
            return ReportStreamConfig(
                blockEnabled = reportWithBlock,
                extendedReportStream =
                    ExtendedReportStreamConfig(
                        enabled = extendedEnabled,
                        contentPolicyUrl = contentPolicyUrl,
                        reasonList = reasons,
                        reportDetailsPageEnabled = REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED.isOn(config) ||
                                REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED.isOn(config),
                        addTextEnabled = REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED.isOn(config),
                        uploadFileEnabled = REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED.isOn(config),
                        limitations = ReportStreamLimitations(
                            descriptionMaxChars = REPORT_STREAM_EXTENDED_DESCRIPTION_MAX_CHARS.getValue(config),
                            photoMaxFileSizeInBytes = getMegabyteToByte(REPORT_STREAM_EXTENDED_PHOTO_MAX_FILE_SIZE_IN_MB.getValue(config).toLong()),
                            videoMaxFileSizeInBytes = getMegabyteToByte(REPORT_STREAM_EXTENDED_VIDEO_MAX_FILE_SIZE_IN_MB.getValue(config).toLong()),
                        ),
                        sexualContentReasonNonNudeTextEnabled = REPORT_STREAM_EXTENDED_SEXUAL_CONTENT_USE_NON_NUDE_TEXT_ENABLED.isOn(config)
                    )
            )
        }

    /**
     * Seven request marquee settings are read from the container. The batch placement value is
     * asserted non-null, so a null from the container throws at this point.
     */
    override val requestMarqueeConfig: RequestMarqueeConfig
        get() = RequestMarqueeConfig(
            enabled = MARQUEE_REQUEST_ENABLED.isOn(config),
            numberOfCardsShown = MARQUEE_REQUEST_NUMBER_CARDS_SHOWN.getValue(config),
            minSizeToShow = MARQUEE_REQUEST_SIZE_MIN_TO_SHOW.getValue(config),
            enableChatBubble = MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE.isOn(config),
            enableDeleteButton = MARQUEE_REQUEST_CHAT_DELETE_ENABLE.isOn(config),
            chatBubbleMaxLines = MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES.getValue(config),
            batchPlacement = MARQUEE_REQUEST_BATCH_PLACEMENT.getValue(config)!!,
        )

    override val requireFaceToStream: Boolean
        get() = REQUIRE_FACE_TO_STREAM.isOn(config)

    override val requirePhotoToStream: Boolean
        get() = REQUIRE_PHOTO_TO_STREAM.isOn(config)

    override val riveEnabled: Boolean
        get() = LIVE_RIVE_ANIMATION_ENABLED.isOn(config)

    /**
     * Checks the assets base URL and the two info URLs before use. Image URLs are built only when
     * a usable base URL exists.
     */
    override val rsvpBadgeConfig: RsvpBadgeConfig
        get() {
            // A missing or empty base URL both become null. That null then stops urlFormatter from
            // being created.
            val baseCdnUrl = RSVP_BADGE_ASSETS_BASE_URL.getValue(config)?.takeIf(String::isNotEmpty)
            // URLUtil.isNetworkUrl accepts only http and https URLs. Any other value, such as a
            // relative path, is replaced by null instead of being passed on.
            val badgeInfoUrl = RSVP_BADGE_INFO_URL.getValue(config)?.takeIf(URLUtil::isNetworkUrl)
            val badgeOwnerInfoUrl = RSVP_BADGE_INFO_URL_OWNER.getValue(config)?.takeIf(URLUtil::isNetworkUrl)
            // Badge image URLs can only be built when a base assets URL is configured
            val urlFormatter = baseCdnUrl?.let { TmgFullyQualifiedProductUrl(it, dpiSize) }
            // Both branches read isEnabled and the info URLs the same way. They differ only in
            // whether the image paths are formatted.
            return if(urlFormatter == null) {
                // Without a base URL, both image URLs are null even if image paths are configured.
                // For example, an empty base URL with a configured image path still gives a null
                // rsvpImageUrl.
                RsvpBadgeConfig(
                    enabled = RSVP_BADGE_ENABLED.isOn(config),
                    infoUrl = badgeInfoUrl,
                    infoUrlOwner = badgeOwnerInfoUrl,
                    imageUrl = null,
                    chatImageUrl = null
                )
            } else {
                // Each image path is formatted through urlFormatter only when the container
                // returns a non-null path. A missing path leaves that image URL null while the
                // other can still be set.
                RsvpBadgeConfig(
                    enabled = RSVP_BADGE_ENABLED.isOn(config),
                    infoUrl = badgeInfoUrl,
                    infoUrlOwner = badgeOwnerInfoUrl,
                    imageUrl = RSVP_BADGE_IMAGE_PATH.getValue(config)?.let(urlFormatter::formatUrl),
                    chatImageUrl = RSVP_BADGE_CHAT_IMAGE_PATH.getValue(config)?.let(urlFormatter::formatUrl)
                )
            }
        }

    /**
     * Reads every scheduled-shows setting on each call. The duration experiment is stored in
     * minutes and converted to milliseconds: a value of 90 becomes 90 * 60 = 5400, then 5400 *
     * 1000L = 5,400,000 ms. The Long literal makes only the last multiplication Long, so the
     * minutes * 60 step is still done in Int.
     */
    override val scheduledShowsConfig: ScheduledShowsConfig get() {
        return ScheduledShowsConfig(
            enabled = SCHEDULED_SHOWS_ENABLED.isOn(config),
            menuOrder = SCHEDULED_SHOWS_MENU_ORDER.getValue(config),
            createFromShowsTabEnabled = SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED.isOn(config),
            showTitleCharCountMin = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN.getValue(config),
            showTitleCharCountMax = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX.getValue(config),
            descriptionCharCountMin = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN.getValue(config),
            descriptionCharCountMax = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX.getValue(config),
            descriptionLinesCountMax = SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX.getValue(config),
            errorHighlighting = SCHEDULED_SHOWS_ERROR_HIGHLIGHTING.isOn(config),
            startButtonTimeInMinutes = SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES.getValue(config),
            calendarButtonEnabled = SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED.isOn(config),
            showDurationInMillis = SCHEDULED_SHOWS_DURATION.getValue(config) * 60 * 1000L,
            languageFilterEnabled = SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED.isOn(config)
        )
    }

    /**
     * The flag is read straight from config, so its value follows whatever the container holds
     * right now.
     */
    override val tabbedRechargeMenuScreenEnabled get() = RECHARGE_MENU_SCREEN.isOn(config)

    /**
     * Passes through to the same helper that getVideoFeedConfig uses, so the stand-alone
     * destination and the one inside the video feedback config always agree.
     */
    override val sendFeedbackDestination: String get() = getFeedbackDestination()

    /**
     * The tooltip flag is nested in its own ShoutoutsTooltipConfig, but it is read from the same
     * container in the same call as the other shoutout values.
     */
    override val shoutoutsConfig: ShoutoutsConfig get() {
        return ShoutoutsConfig(
            isEnabled = SHOUTOUTS_ENABLED.isOn(config),
            minCharacterCount = SHOUTOUTS_MIN_CHARACTER_COUNT.getValue(config),
            maxCharacterCount = SHOUTOUTS_MAX_CHARACTER_COUNT.getValue(config),
            displayTimeInSeconds = SHOUTOUTS_DISPLAY_TIMER.getValue(config),
            delayTimeInSeconds = SHOUTOUTS_DELAY_TIMER.getValue(config),
            tooltipConfig = ShoutoutsTooltipConfig(
                isEnabled = SHOUTOUTS_TOOLTIP_ENABLED.isOn(config)
            )
        )
    }

    /**
     * The info URL and both second-based durations are passed through without conversion, so
     * callers get them in the experiment's own units.
     */
    override val spotlightConfig: SpotlightConfig get() {
        return SpotlightConfig(
            isEnabled = SPOTLIGHT_ENABLED.isOn(config),
            infoUrl = SPOTLIGHT_INFO_URL.getValue(config),
            highlightRemainingTimeSeconds = SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS.getValue(config).toLong(),
            vanityPlacementPillEnabled = SPOTLIGHT_PLACEMENT_PILL_ENABLED.isOn(config),
            scoreIncreasedTooltipEnabled = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED.isOn(config),
            scoreIncreasedTooltipShowTimeSeconds = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS.getValue(config).toLong()
        )
    }

    /**
     * The raw experiment string is wrapped through toOption, so callers handle an absent title
     * through Option rather than a nullable String.
     */
    override val spotlightTabTitle: Option<String> get() = LIVE_FEED_TAB_SPOTLIGHT_NAME.getValue(config).toOption()

    override val startBroadcastButtonEnabled get() = LIVE_START_BROADCAST_BUTTON_ENABLED.isOn(config)

    /**
     * Together with the timeframe below, this sets how many static gifts may appear in chat within
     * that many seconds. The two values are read on separate calls.
     */
    override val staticGiftsAllowedInChat: Int get() = STATIC_GIFTS_ALLOWED_IN_CHAT.getValue(config)

    override val staticGiftsInChatTimeframeInSeconds: Int get() = STATIC_GIFTS_IN_CHAT_TIMEFRAME.getValue(config)

    /**
     * The enabled flag and the maximum length come from separate experiments, so the length can be
     * set even while the feature is off.
     */
    override val streamDescriptionConfig get() =
        StreamDescriptionConfig(
            enabled = STREAM_DESCRIPTION_ENABLED.isOn(config),
            maxLength = STREAM_DESCRIPTION_MAX_LENGTH.getValue(config)
        )

    override val streamerCanSendPhotoMessages get() =
        MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES.isOn(config)

    /**
     * Wraps a single flag, so turning the details screen on or off needs only this one experiment.
     */
    override val streamerDetailsConfig: StreamerDetailsConfig get() =
        StreamerDetailsConfig(
            isEnabledInStreamerTools = IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS.isOn(config)
        )

    /**
     * When the guide URL experiment yields null, a fixed fallback URL is used, so
     * diamondsEarningGuideUrl is never null.
     */
    override val streamerHistoryConfig: StreamerHistoryConfig get() =
        StreamerHistoryConfig(
            enabled = STREAMER_BROADCAST_HISTORY_ENABLED.isOn(config),
            diamondEarningGuideUrl =
                STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL.getValue(config) ?:
                "https://youtu.be/TsDu_b34zOI"
        )

    /**
     * Building the profile config is handed to a helper that reads the same container.
     */
    override val streamerProfileConfig: StreamerProfileConfig get() =
        config.streamerProfileConfig()

    /**
     * The only place dpiSize is used: it goes to the container's subscription parser.
     */
    override val streamerSubscriptionConfig: StreamerSubscriptionConfig get() =
        parseSubscriptionsConfig(config, dpiSize)

    override val streamerToolsMinDiamonds: Int get() =
        STREAMER_TOOLS_MIN_DIAMONDS.getValue(config)

    override val streamingCooldownCheckEnabled get() = STREAMING_COOLDOWN.isOn(config)

    /**
     * May return null, since the experiment value is passed through as is with no fallback.
     */
    override val termsOfServiceUrl: String? get() = TERMS_OF_SERVICE_URL.getValue(config)

    /**
     * Returns a TmgToolsMenuConfig wrapped around the container instead of building the values
     * here.
     */
    override val toolsMenuConfig: ToolsMenuConfig get() = TmgToolsMenuConfig(config)

    /**
     * The in-stream flag and the streamer-profile flag are independent, so either section can be
     * shown alone.
     */
    override val topFansConfig get() =
        TopFansConfig(
            isTopFansInStreamEnabled = TOP_FANS_ENABLED_IN_STREAM.isOn(config),
            isTopFanSectionInStreamerProfileEnabled = TOP_FANS_ENABLED_IN_STREAMER_PROFILE.isOn(config)
        )

    /**
     * learnMoreUrl depends on two experiments: when TOP_GIFTER_ENABLED is off it is null whatever
     * the URL experiment holds, and when it is on the URL value is passed through. The feed-card
     * badge flag is read either way.
     */
    override val topGifterConfig get() =
        TopGifterConfig(
            isFeedCardBadgeEnabled = TOP_GIFTER_IS_FEED_CARD_BADGE_ENABLED.isOn(config),
            learnMoreUrl =
                if (TOP_GIFTER_ENABLED.isOn(config))
                    TOP_GIFTER_LEARN_MORE_URL.getValue(config)
                else
                    null
        )

    /**
     * Unlike the top-gifter config, the learn-more URL here is not gated by the enabled flag and
     * is passed through even when the feature is off.
     */
    override val topStreamerConfig get() =
        TopStreamerConfig(
            isEnabled = TOP_STREAMER_ENABLED.isOn(config),
            learnMoreUrl = TOP_STREAMER_LEARN_MORE_URL.getValue(config)
        )

    override val vipBadgeInfo get() =
        VipBadgeInfoConfig(
            learnMoreUrl = VIP_BADGE_INFO_LEARN_MORE_URL.getValue(config),
            isModal = VIP_BADGE_INFO_MODAL.isOn(config)
        )

    /**
     * Both card types are converted from their raw strings with toDiscoverCardType. The two counts
     * are clamped at zero with max, so a configured -3 becomes 0 while 5 stays 5, and the config
     * never holds a negative count.
     */
    override val trendingSpotlightMarqueeConfig: TrendingSpotlightMarqueeConfig get() =
        TrendingSpotlightMarqueeConfig(
            enabled = TRENDING_SPOTLIGHT_MARQUEE_ENABLED.isOn(config),
            cardType = TRENDING_SPOTLIGHT_MARQUEE_CARD_TYPE.getValue(config).toDiscoverCardType(),
            fullscreenCardType = TRENDING_SPOTLIGHT_MARQUEE_FULL_SCREEN_CARD_TYPE.getValue(config).toDiscoverCardType(),
            showTitle = TRENDING_SPOTLIGHT_MARQUEE_SHOW_TITLE.isOn(config),
            viewAllLastCardVisible = TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_CARD_VISIBLE.isOn(config),
            viewAllHeaderVisible = TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_HEADER_VISIBLE.isOn(config),
            maxVisibleItemsCount =
                max(0, TRENDING_SPOTLIGHT_MARQUEE_MAX_VISIBLE_ITEMS_COUNT.getValue(config)),
            minItemsCountToShowMarquee =
                max(0, TRENDING_SPOTLIGHT_MARQUEE_MIN_ITEMS_COUNT_TO_SHOW_MARQUEE.getValue(config))
        )

    /**
     * Builds the nested feedback config with the same destination helper as
     * getSendFeedbackDestination. The per-tab age setting goes through
     * CommonConverter.mapToLiveFeed, and the distance flag is read from the same experiment as
     * isDistanceDisplayEnabled.
     */
    override val videoFeedConfig: VideoFeedConfig get() =
        VideoFeedConfig(
            isAdvancedFiltersEnabled = FEED_ADVANCED_FILTERS_ENABLED.isOn(config),
            feedbackConfig = VideoFeedbackConfig(
                isLiveFeedbackModuleEnabled = FEED_FEEDBACK_ENABLED.isOn(config),
                liveFeedbackModuleDestination = getFeedbackDestination(),
                isLiveFeedbackModuleOnlyForEnglish = FEED_FEEDBACK_ENGLISH_ONLY.isOn(config)
            ),
            isStreamerSearchEnabled = FEED_STREAMER_SEARCH_ENABLED.isOn(config),
            streamerAgeEnabledForTabs = CommonConverter.mapToLiveFeed(FEED_STREAMER_AGE_ENABLED_FOR_TABS.getValue(config)),
            isDistanceDisplayEnabled = IS_DISTANCE_DISPLAY_ENABLED.isOn(config)
        )

    /**
     * The non-null assertion requires the experiment to give a value; if it yields null, Kotlin
     * throws NullPointerException here.
     */
    override val videoProfile: String get() = VIDEO_PROFILE.getValue(config)!!

    /**
     * If the guest video profile experiment yields null, the fixed string "240P_3" is used, so
     * guestStreamingVideoProfile is never null.
     */
    override val viewerStreamingConfig get() =
        ViewerStreamingConfig(
            videoProfile = GUEST_STREAMING_VIDEO_PROFILE.getValue(config) ?: "240P_3",
            isGuidelinesEnabled = GUEST_STREAMING_GUIDELINES_ENABLED.isOn(config)
        )

    /**
     * supportEmailInfoUrl uses a non-null assertion, so a null value throws here. The upsell times
     * are turned into milliseconds with TimeUnit: a modal delay of 5 seconds becomes 5,000 ms, and
     * a recheck of 3 days becomes 259,200,000 ms. Each Int is widened to Long before the
     * conversion.
     */
    override val vipConfig get() = VipConfig(
        showProgressInSettings = VIP_SHOW_PROGRESS_IN_SETTINGS.isOn(config),
        showProgressInRechargeMenu = VIP_SHOW_PROGRESS_IN_RECHARGE_MENU.isOn(config),
        uiDisabled = VIP_UI_DISABLED.isOn(config),
        showExpirationInBanner = VIP_SHOW_EXPIRATION_IN_BANNER.isOn(config),
        showRegularBadgeText = VIP_SHOW_REGULAR_BADGE_TEXT.isOn(config),
        supportEmailEnabled = VIP_SUPPORT_EMAIL_ENABLED.isOn(config),
        supportEmail = VIP_SUPPORT_EMAIL.getValue(config)!!,
        guestBoxDecorationEnabled = VIP_GUEST_BOX_DECORATION_ENABLED.isOn(config),
        multiGuestBoxDecorationEnabled = VIP_MULTI_GUEST_BOX_DECORATION_ENABLED.isOn(config),
        vipUpsellConfig = VipUpsellConfig(
            enabled = VIP_UPSELL_ENABLED.isOn(config),
            delayInMillis = TimeUnit.SECONDS.toMillis(VIP_UPSELL_MODAL_DELAY.getValue(config).toLong()),
            recheckPeriodInMillis = TimeUnit.DAYS.toMillis(VIP_UPSELL_MODAL_RECHECK.getValue(config).toLong())
        )
    )

    /**
     * The unlockable order keeps the configured sequence, but any entry that VipUnlockable.from
     * cannot map is dropped by mapNotNull. For example, a list of three names with one unknown
     * name gives two unlockables in their original order.
     */
    override val vipNotificationConfig: VipNotificationConfig get() =
        VipNotificationConfig(
            enabled = VIP_NOTIFICATION_ENABLED.isOn(config),
            vipInfoLink = VIP_NOTIFICATION_INFO_URL.getValue(config),
            unlockableOrder = VIP_NOTIFICATION_UNLOCKABLE_ORDER
                .getValue(config)
                .mapNotNull { VipUnlockable.from(it) }
        )
    override val isAgeDisplayEnabled: Boolean get() = IS_AGE_DISPLAY_ENABLED.isOn(config)

    override val isAutoNextEnabled: Boolean get() = IS_AUTONEXT_ENABLED.isOn(config)

    /**
     * Does not read config at all; it returns whatever the LiveConfig interface's default gives.
     */
    override val isBlockUsersListEnabled: Boolean get() =
        super.isBlockUsersListEnabled
    /**
     * Like the block-list getter above, this defers to the interface default and no experiment
     * here affects it.
     */
    override val isBlockUsersSearchEnabled: Boolean get() =
        super.isBlockUsersSearchEnabled

    /**
     * Only a single flag decides whether broadcasters see sharing.
     */
    override val isBroadcasterSharingEnabled: Boolean get() =
        BROADCASTER_SHARING_ENABLED.isOn(config)

    override val isChatNotifyNewCommentsEnabled get() = CHAT_NOTIFY_NEW_COMMENTS_ENABLED.isOn(config)

    override val isDiscoverTopSpotDecorationEnabled: Boolean get() = DISCOVER_TOP_SPOT_DECORATION_ENABLED.isOn(config)

    /**
     * Reads the same experiment as the isDistanceDisplayEnabled field in getVideoFeedConfig, so
     * the two always match.
     */
    override val isDistanceDisplayEnabled: Boolean get() = IS_DISTANCE_DISPLAY_ENABLED.isOn(config)

    override val isFavoriteBlastEnabled: Boolean get() = FAVORITE_BLAST_ENABLED.isOn(config)

    override val isEnabled: Boolean get() = LIVE_ENABLED.isOn(config)

    override val feedConfig: FeedTabsConfig get() = FeedTabsConfig(
        tabs = LIVE_FOLLOWERS_TABS.getValue(config).map { FeedTab(FeedType.from(it)) },
        showDiscovery = LIVE_FOLLOWERS_SHOW_DISCOVERY.isOn(config),
        showFollow = LIVE_FOLLOWERS_SHOW_FOLLOW.isOn(config),
        showFavorite = LIVE_FOLLOWERS_SHOW_FAVORITE.isOn(config),
        showSearch = LIVE_FOLLOWERS_SHOW_SEARCH.isOn(config)
    )

    override val isFavoriteSuggestionsEnabled: Boolean get() = FEED_FAVORITE_SUGGESTIONS_ENABLED.isOn(config)

    /**
     * The broadcaster and viewer counts use separate experiments, so each audience can be turned
     * on or off alone.
     */
    override val isFavoritesCountOnStreamEnabledForBroadcaster: Boolean get() =
        FAVORITES_COUNT_IN_STREAM_FOR_BROADCASTER.isOn(config)

    override val isFavoritesCountOnStreamEnabledForViewer: Boolean get() =
        FAVORITES_COUNT_IN_STREAM_FOR_VIEWER.isOn(config)

    override val isFeaturedDecorationEnabled get() = IS_FEATURED_DECORATION_ENABLED.isOn(config)

    override val isGenderDisplayEnabled: Boolean get() = IS_GENDER_DISPLAY_ENABLED.isOn(config)

    override val isGiftValuePillEnabled get() = GIFT_VALUE_PILL_ENABLED.isOn(config)

    override val isHideIfNotEnoughDataEnabled get() = IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED.isOn(config)

    override val isLocationDisplayEnabled: Boolean get() = IS_LOCATION_DISPLAY_ENABLED.isOn(config)

    /**
     * Each mini-profile moderation action (ban, bouncer removal, streamer removal) has its own
     * flag and is read independently.
     */
    override val isMiniProfileBanEnabled get() = MINI_PROFILE_BAN_ENABLED.isOn(config)

    override val isMiniProfileBouncerRemoveFromStreamEnabled get() =
        MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED.isOn(config)

    override val isMiniProfileChatConfirmationEnabled get() =
        MINI_PROFILE_CHAT_CONFIRMATION_ENABLED.isOn(config)

    override val isMiniProfileChatGiftsEnabled: Boolean get() = MINI_PROFILE_CHAT_GIFTS_ENABLED.isOn(config)

    override val isMiniProfileStreamerRemoveFromStreamEnabled get() =
        MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED.isOn(config)

    /**
     * Nothing is cached: each access re-evaluates the experiment against config, so two reads can
     * differ only if the container's answer differs.
     */
    override val isOffscreenPrefetch: Boolean
        get() = IS_FEED_OFFSCREEN_PREFETCH_ENABLED.isOn(config)

    override val isSayHiEnabled: Boolean
        get() = SAY_HI_ENABLED.isOn(config)

    override val isOverflowMenuButtonAnimationEnabled: Boolean
        get() = IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED.isOn(config)

    override val isMiniProfileVipDecorationEnabled: Boolean
        get() = MINI_PROFILE_VIP_DECORATION_ENABLED.isOn(config)

    override val isModbotViewerEnabled: Boolean
        get() = MODBOT_VIEWER_ENABLED.isOn(config)

    /**
     * The property name differs from the experiment's: this switch comes from
     * CAN_SEND_FANS_MESSAGES_AFTER_STREAM, whose key is profile.fansMessage.viewer.enabled and
     * which is built with BooleanVariant.OFF.
     */
    override val isSendingFansMessageAfterBroadcastingEnabled: Boolean
        get() = CAN_SEND_FANS_MESSAGES_AFTER_STREAM.isOn(config)

    /**
     * Backed by STREAMER_DESCRIPTION_SEARCH_ENABLED, which passes updateTrigger as a named
     * argument instead of chaining it after an onAlias.
     */
    override val isStreamDescriptionSearchEnabled: Boolean
        get() = STREAMER_DESCRIPTION_SEARCH_ENABLED.isOn(config)

    override val isStreamerToolsMenuEnabled: Boolean
        get() = STREAMER_TOOLS_ENABLED.isOn(config)

    override val isUserWarningEnabled: Boolean
        get() = USER_WARNINGS_ENABLED.isOn(config)

    override val isViewerSharingEnabled: Boolean
        get() = VIEWER_SHARING_ENABLED.isOn(config)

    /**
     * A new TmgProfileRoadblockConfig wrapping the same container is built on every access, so
     * callers should not compare instances or expect state to persist between reads.
     */
    override val profileRoadblockConfig: ProfileRoadblockConfig
        get() = TmgProfileRoadblockConfig(config = config)

    // The per-tab toggle is looked up under a key built from the tab name
    override fun livePreviewInTabsConfig(tab: LiveFeedTab): LivePreviewInTabsConfig =
        LivePreviewInTabsConfig(
            enabled = booleanExperimentOf(
                "live.livePreviewInTabs.${CommonConverter.convertLiveFeedTabToString(tab)}.enabled",
                BooleanVariant.OFF
            ).isOn(config),
            onlyShowOnWifi = LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED.isOn(config),
            maxVideoDuration = TimeUnit.SECONDS.toMillis(LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC.getValue(config).toLong()),
        )

    /**
     * Every val is private, so keys and fallbacks are reachable only through the LiveConfig
     * members above. The vals are initialized in textual order when the class is initialized; none
     * reads another, so they can be reordered freely.
     */
    companion object {
        private val STREAM_DESCRIPTION_MAX_LENGTH =
            integerExperimentOf("live.streamDescription.maxDescriptionLength", 140)

        /**
         * OFF fallback; the property is isStreamDescriptionEnabled.
         */
        private val STREAM_DESCRIPTION_ENABLED = booleanExperimentOf(
            key = "live.streamDescription.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * One of the ON fallbacks in this file.
         */
        private val FAVORITES_COUNT_IN_STREAM_FOR_VIEWER = booleanExperimentOf(
            key = "live.favoritesCountOnStream.enabledForViewer",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback, same as the viewer flag above.
         */
        private val FAVORITES_COUNT_IN_STREAM_FOR_BROADCASTER = booleanExperimentOf(
            key = "live.favoritesCountOnStream.enabledForBroadcaster",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF, so the chat-list marquee is hidden unless the key turns it on.
         */
        private val MARQUEE_CHAT_LIST_ENABLED = booleanExperimentOf(
            key = "live.chatListMarquee.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 5, half the size fallback below.
         */
        private val MARQUEE_CHAT_LIST_MIN_COUNT = integerExperimentOf(
            key = "live.chatListMarquee.minCount",
            defaultVariant = 5
        )

        /**
         * Fallback 10.
         */
        private val MARQUEE_CHAT_LIST_SIZE = integerExperimentOf(
            key = "live.chatListMarquee.size",
            defaultVariant = 10
        )

        /**
         * String fallback "trending".
         */
        private val MARQUEE_CHAT_LIST_TYPE = stringExperimentOf(
            key = "live.chatListMarquee.type",
            defaultVariant = "trending"
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_CHAT_LIST_HEADERS_ENABLED = booleanExperimentOf(
            key = "live.chatListMarquee.headersEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 110, identical to MARQUEE_NEARBY_DISPLAY_SIZE.
         */
        private val MARQUEE_CHAT_LIST_DISPLAY_SIZE = integerExperimentOf(
            key = "live.chatListMarquee.displaySize",
            defaultVariant = 110
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_CHAT_LIST_SHOW_BATTLES = booleanExperimentOf(
            key = "live.chatListMarquee.showBattles",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED = booleanExperimentOf(
            key = "live.chatListMarquee.streamerAgeEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER = booleanExperimentOf(
            key = "live.chatListMarquee.useForYouEndpointAndHeader",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback for the request marquee.
         */
        private val MARQUEE_REQUEST_ENABLED = booleanExperimentOf(
                key = "live.requestMarquee.enabled",
                defaultVariant = BooleanVariant.OFF
        )
        /**
         * Fallback 10 cards.
         */
        private val MARQUEE_REQUEST_NUMBER_CARDS_SHOWN = integerExperimentOf(
                key = "live.requestMarquee.numberOfCardsShown",
                defaultVariant = 10
        )
        /**
         * Fallback 5.
         */
        private val MARQUEE_REQUEST_SIZE_MIN_TO_SHOW = integerExperimentOf(
                key = "live.requestMarquee.minSizeToShow",
                defaultVariant = 5
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE = booleanExperimentOf(
                key = "live.requestMarquee.enableChatBubble",
                defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_REQUEST_CHAT_DELETE_ENABLE = booleanExperimentOf(
                key = "live.requestMarquee.enableDeleteButton",
                defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 2 lines.
         */
        private val MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES = integerExperimentOf(
                key = "live.requestMarquee.chatBubbleMaxLines",
                defaultVariant = 2
        )

        /**
         * String fallback "end".
         */
        private val MARQUEE_REQUEST_BATCH_PLACEMENT = stringExperimentOf(
                key = "live.requestMarquee.batchPlacement",
                defaultVariant = "end"
        )

        /**
         * OFF fallback.
         */
        private val STREAMER_TOOLS_ENABLED = booleanExperimentOf(
            key = "live.streamerToolMenu.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 1000.
         */
        private val STREAMER_TOOLS_MIN_DIAMONDS = integerExperimentOf(
            key = "live.streamerToolMenu.minLifetimeDiamondsCountForView",
            defaultVariant = 1000
        )

        /**
         * Fallback is a one-element list holding the string "-1".
         */
        private val STREAMER_BLOCK_DURATIONS = stringListExperimentOf(
            key = "live.block.streamer.durations",
            defaultVariant = listOf("-1")
        )

        /**
         * Same one-element fallback list as the streamer version.
         */
        private val BOUNCER_BLOCK_DURATIONS = stringListExperimentOf(
            key = "live.block.bouncer.durations",
            defaultVariant = listOf("-1")
        )

        /**
         * OFF fallback.
         */
        private val BLOCKED_USERS_LIST_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback, unlike the list's own OFF.
         */
        private val BLOCKED_USERS_LIST_SEARCH_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.search.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val BLOCKED_USERS_LIST_SORT_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.sort.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BLOCKED_USERS_UNBLOCK_ALL_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.unblockAll.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BLOCKED_USERS_BOUNCER_PILL_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.bouncerPill.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BLOCKED_USERS_EXPIRATION_PILL_ENABLED = booleanExperimentOf(
            key = "live.blockUsersList.expirationPill.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED = booleanExperimentOf(
            key = "live.viewerEndScreen.suggestionsEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED = booleanExperimentOf(
            key = "live.viewerEndScreen.showFavoriteButtonInSuggestions",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val STREAMER_BROADCAST_HISTORY_ENABLED = booleanExperimentOf(
            key = "live.streamerBroadcastHistory.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * String fallback is a fixed address.
         */
        private val STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL = stringExperimentOf(
            key = "live.streamerBroadcastHistory.diamondEarningGuideUrl",
            defaultVariant = "https://videos.example/earning-guide"
        )

        /**
         * OFF fallback.
         */
        private val CHAT_NOTIFY_NEW_COMMENTS_ENABLED = booleanExperimentOf(
            key = "live.chatNotifyNewComments.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val JOIN_NOTIFICATIONS_FOR_VIEWER_ENABLED = booleanExperimentOf(
            key = "live.joinNotifications.viewerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val JOIN_NOTIFICATIONS_FOR_BOUNCER_ENABLED = booleanExperimentOf(
            key = "live.joinNotifications.bouncerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val JOIN_NOTIFICATIONS_FOR_TOP_GIFTER_ENABLED = booleanExperimentOf(
            key = "live.joinNotifications.topGifterEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BOSS_VIP_AVATAR_ANIMATIONS_ENABLED = booleanExperimentOf(
            key = "live.joinNotifications.bossVIPAnimationsEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Explicit null fallback, so the experiment is created with no default value.
         */
        private val HEART_ICON_URL_SENDER = stringExperimentOf(
                key = "live.heartIcon.sender",
                defaultVariant = null
        )

        /**
         * Explicit null fallback.
         */
        private val HEART_ICON_URL_OTHER = stringExperimentOf(
                key = "live.heartIcon.other",
                defaultVariant = null
        )

        /**
         * OFF fallback.
         */
        private val USER_WARNINGS_ENABLED = booleanExperimentOf(
            key = "live.userWarnings.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val POLLS_ENABLED = booleanExperimentOf(
            key = "live.polls.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Key live.polls.variablePricing; OFF fallback.
         */
        private val POLLS_VARIABLE_VOTE_PRICING_ENABLED = booleanExperimentOf(
            key = "live.polls.variablePricing",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 10.
         */
        private val POLLS_INITIAL_VARIABLE_VOTE_PRICE = integerExperimentOf(
            key = "live.polls.initialVariablePrice",
            defaultVariant = 10
        )

        /**
         * Fallback taken from a LiveVideoButtons constant.
         */
        private val POLLS_STREAMER_BUTTONS = stringListExperimentOf(
                key = "live.polls.streamerButtons",
                defaultVariant = LiveVideoButtons.POLLS_STREAMER_BUTTONS_DEFAULT_SORT
        )

        /**
         * The key ends in streamerOverflowSort.
         */
        private val POLLS_STREAMER_OVERFLOW_BUTTONS = stringListExperimentOf(
                key = "live.polls.streamerOverflowSort",
                defaultVariant = LiveVideoButtons.POLLS_STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT
        )

        /**
         * The key ends in streamerSettingsSort.
         */
        private val POLLS_STREAMER_SETTINGS_BUTTONS = stringListExperimentOf(
                key = "live.polls.streamerSettingsSort",
                defaultVariant = LiveVideoButtons.POLLS_STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT
        )

        /**
         * Fallback 10.
         */
        private val POLLS_AUTO_DISMISS_SECONDS = integerExperimentOf(
                key = "live.polls.autoDismissCompletedPollDuration",
                defaultVariant = 10
        )

        /**
         * Fallback 90.
         */
        private val POLLS_TIMER_DURATION_TIME_SECONDS = integerExperimentOf(
                key = "live.polls.timerDurationTimeInSeconds",
                defaultVariant = 90
        )

        /**
         * OFF fallback.
         */
        private val GOALS_ENABLED = booleanExperimentOf(
            key = "live.goals.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GOALS_CAN_CREATE = booleanExperimentOf(
            key = "live.goals.canCreate",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GOALS_ONBOARDING_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.goals.onboardingTooltipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GOALS_STREAMER_MENU_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.goals.streamerMenuTooltipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 5.
         */
        private val GOALS_AUTO_HIDE_DURATION = integerExperimentOf(
            key = "live.goals.autoHideDuration",
            defaultVariant = 5
        )

        /**
         * Fallback 100.
         */
        private val GOALS_DIAMONDS_INITIAL_STEP_AMOUNT = integerExperimentOf(
            key = "live.goals.target.diamonds.initialStepAmount",
            defaultVariant = 100
        )

        /**
         * Fallback thresholds "1000", "10000", "100000": each is ten times the previous, matching
         * the multiplier fallback of 10, and the last is one tenth of the maximum of 1,000,000.
         */
        private val GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT = stringListExperimentOf(
            key = "live.goals.target.diamonds.increaseStepAmountAt",
            defaultVariant = listOf("1000", "10000", "100000")
        )

        /**
         * Fallback 10.
         */
        private val GOALS_DIAMONDS_STEP_MULTIPLIER = integerExperimentOf(
            key = "live.goals.target.diamonds.increaseStepMultiplier",
            defaultVariant = 10
        )

        /**
         * Fallback 1_000_000, ten times the last step threshold.
         */
        private val GOALS_DIAMONDS_MAX = integerExperimentOf(
            key = "live.goals.target.diamonds.max",
            defaultVariant = 1_000_000
        )

        // region guests in feed
        private val GUESTS_IN_FEED_ENABLED = booleanExperimentOf(
            key = "live.feed.guestsEnabled"
        )
        // endregion

        private val LIVE_PREVIEW_ENABLED = booleanExperimentOf(
            key = "live.livePreview.enabled",
            defaultVariant = BooleanVariant.OFF)

        /**
         * Fallback TimeUnit.DAYS.toSeconds(1).toInt(): one day is 86400 seconds, well within Int
         * range.
         */
        private val LIVE_PREVIEW_TIME_SINCE_SEEN_SEC = integerExperimentOf(
            key = "live.livePreview.timeSinceSeenSec",
            defaultVariant = TimeUnit.DAYS.toSeconds(1).toInt()
        )

        /**
         * OFF fallback.
         */
        private val LIVE_PREVIEW_NUE_ENABLED = booleanExperimentOf(
            key = "live.livePreview.newUserExperienceEnabled",
            defaultVariant = BooleanVariant.OFF)

        /**
         * Same one-day fallback of 86400 seconds.
         */
        private val LIVE_PREVIEW_NUE_INTERVAL_SEC = integerExperimentOf(
            key = "live.livePreview.nueIntervalSec",
            defaultVariant = TimeUnit.DAYS.toSeconds(1).toInt()
        )

        /**
         * OFF fallback.
         */
        private val LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED = booleanExperimentOf(
            key = "live.livePreview.onlyShowOnWifi",
            defaultVariant = BooleanVariant.OFF)

        /**
         * OFF fallback.
         */
        private val FLEXIBLE_LIVE_PREVIEW_ENABLED = booleanExperimentOf(
            key = "live.livePreview.flexible.enabled",
            defaultVariant = BooleanVariant.OFF)

        /**
         * OFF fallback.
         */
        private val FLEXIBLE_LIVE_PREVIEW_ONLY_SHOW_ON_WIFI = booleanExperimentOf(
            key = "live.livePreview.flexible.onlyShowOnWifi",
            defaultVariant = BooleanVariant.OFF)

        /**
         * The unit argument is seconds, matching the key name, while the fallback is written as 30
         * minutes; as a Duration that is 30 × 60 = 1800 seconds.
         */
        private val FLEXIBLE_LIVE_PREVIEW_MAX_VIDEO_DURATION = durationExperimentOf(
            key = "live.livePreview.flexible.maxVideoDurationInSec",
            unit = DurationUnit.SECONDS,
            defaultVariant = 30.toDuration(DurationUnit.MINUTES))

        /**
         * OFF fallback.
         */
        private val MARQUEE_NEARBY_ENABLED = booleanExperimentOf(
            key = "live.nearbyMarquee.enabled",
            defaultVariant = BooleanVariant.OFF
        )
        /**
         * Fallback 8; the key name ends in KM.
         */
        private val MARQUEE_NEARBY_MAX_DISTANCE = integerExperimentOf(
            key = "live.nearbyMarquee.maximumDistanceKM",
            defaultVariant = 8
        )
        /**
         * Fallback 5.
         */
        private val MARQUEE_NEARBY_MIN_COUNT = integerExperimentOf(
            key = "live.nearbyMarquee.minCount",
            defaultVariant = 5
        )
        /**
         * Fallback 20.
         */
        private val MARQUEE_NEARBY_SIZE = integerExperimentOf(
            key = "live.nearbyMarquee.size",
            defaultVariant = 20
        )
        /**
         * Fallback 110.
         */
        private val MARQUEE_NEARBY_DISPLAY_SIZE = integerExperimentOf(
            key = "live.nearbyMarquee.displaySize",
            defaultVariant = 110
        )
        /**
         * OFF fallback.
         */
        private val MARQUEE_NEARBY_SHOW_BATTLES = booleanExperimentOf(
            key = "live.nearbyMarquee.showBattles",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MARQUEE_NEARBY_STREAMER_AGE_ENABLED = booleanExperimentOf(
            key = "live.nearbyMarquee.streamerAgeEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 10.
         */
        private val MIN_FAVORITES_TO_SHOW = integerExperimentOf(
            key = "live.miniProfile.minFavoritesToShow",
            defaultVariant = 10
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_CHAT_GIFTS_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.chatGiftsEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val MINI_PROFILE_CHAT_CONFIRMATION_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.chatConfirmationEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback 0.
         */
        private val MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW = integerExperimentOf(
            key = "live.miniProfile.minViewerExperiencePointsShow",
            defaultVariant = 0
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES = booleanExperimentOf(
            key = "live.miniProfile.streamerCanSendPhotoMessages",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.tapPhotoToOpenGallery",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_BAN_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.adminBanEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_VIP_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.vipDecorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No defaultVariant argument, so the factory's own default applies.
         */
        private val MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK = stringExperimentOf(
            key = "live.miniProfile.customContentEnabledByNetwork"
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_SHOW_BLOCK_ON_TOP = booleanExperimentOf(
            key = "live.miniProfile.showBlockAndReport",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val HOST_APP_PROFILE_FROM_MINI_PROFILE_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.hostAppProfileEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.removeFromStream.streamerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED = booleanExperimentOf(
            key = "live.miniProfile.removeFromStream.bouncerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback order: "trending", "nearby", "new", "following", built with arrayListOf where
         * most lists here use listOf.
         */
        private val LIVE_FEED_TABS = stringListExperimentOf(
            key = "live.tabs.order.feed",
            defaultVariant = arrayListOf("trending", "nearby", "new", "following")
        )

        /**
         * Fallback "search" then "schedule".
         */
        private val LIVE_FEED_ACTIONS_START = stringListExperimentOf(
            key = "live.feed.actions.start",
            defaultVariant = listOf("search", "schedule")
        )

        /**
         * Empty list fallback.
         */
        private val LIVE_FEED_ACTIONS_END = stringListExperimentOf(
            key = "live.feed.actions.end",
            defaultVariant = listOf()
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_FEED_TAB_DISCOVER_NAME = stringExperimentOf(
            key = "live.tabs.discoverTabName"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_FEED_TAB_BATTLES_NAME = stringExperimentOf(
            key = "live.tabs.battlesTabName"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_FEED_TAB_SPOTLIGHT_NAME = stringExperimentOf(
            key = "live.tabs.spotlightTabName"
        )

        /**
         * String fallback "frame".
         */
        private val FEED_ITEM_DECORATION_STYLE = stringExperimentOf(
            key = "live.feed.itemDecorationStyle",
            defaultVariant = "frame"
        )

        /**
         * Explicit null fallback.
         */
        private val ANNOUNCEMENTS_TAB = stringExperimentOf(
            key = "live.tabs.bannerTab",
            defaultVariant = null
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_ENABLED = booleanExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.enabled"
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_SHOW_TITLE = booleanExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.showTitle"
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_CARD_VISIBLE = booleanExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.viewAllLastCardVisible"
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_HEADER_VISIBLE = booleanExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.viewAllHeaderVisible"
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_CARD_TYPE = stringExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.cardType"
        )

        /**
         * No explicit fallback.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_FULL_SCREEN_CARD_TYPE = stringExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.fullScreenCardType"
        )

        /**
         * Fallback 10.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_MAX_VISIBLE_ITEMS_COUNT = integerExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.maxVisibleItemsCount",
            defaultVariant = 10
        )

        /**
         * Fallback 4, below the visible-item fallback of 10, so a default marquee can show before
         * it is full.
         */
        private val TRENDING_SPOTLIGHT_MARQUEE_MIN_ITEMS_COUNT_TO_SHOW_MARQUEE = integerExperimentOf(
            key = "live.tabs.trending.spotlightMarquee.minItemsCountToShowMarquee",
            defaultVariant = 4
        )

        /**
         * OFF fallback.
         */
        private val FOR_YOU_PREVIEW_ENABLED = booleanExperimentOf(
            key = "live.forYou.preview.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN = booleanExperimentOf(
            key = "live.forYou.preview.enabledForSmallScreen",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Key and explicit null fallback share one line.
         */
        private val FOR_YOU_PREVIEW_SIZE_MODE = stringExperimentOf(
            key = "live.forYou.preview.sizeMode", defaultVariant = null
        )

        /**
         * OFF fallback.
         */
        private val RECHARGE_MENU_SCREEN = booleanExperimentOf(
            key = "live.tabbedRechargeMenuScreen.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback order "credit-card", "paypal", "google", built with arrayListOf.
         */
        private val PAYMENT_TYPES = stringListExperimentOf(
            key = "live.tabbedRechargeMenuScreen.paymentTypes.order",
            defaultVariant = arrayListOf("credit-card", "paypal", "google")
        )

        /**
         * Fallback "google", the last entry of the default payment order.
         */
        private val PAYMENT_TYPE_DEFAULT_SELECTED = stringExperimentOf(
            key = "live.tabbedRechargeMenuScreen.paymentTypes.defaultSelected",
            defaultVariant = "google"
        )

        /**
         * Empty list fallback.
         */
        private val RELEASED_FEATURES = stringListExperimentOf(
                key = "live.releasedFeatures",
                defaultVariant = listOf()
        )

        /**
         * No explicit fallback.
         */
        private val PAYPAL_WEBVIEW_URL = stringExperimentOf(
            key = "live.tabbedRechargeMenuScreen.paypalWebViewUrl"
        )

        /**
         * No explicit fallback.
         */
        private val CREDITCARD_WEBVIEW_URL = stringExperimentOf(
            key = "live.tabbedRechargeMenuScreen.creditCardWebViewUrl"
        )

        /**
         * OFF fallback.
         */
        private val TOP_GIFTER_ENABLED = booleanExperimentOf(
            key = "live.topGifter.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val TOP_GIFTER_IS_FEED_CARD_BADGE_ENABLED = booleanExperimentOf(
            key = "live.topGifter.feedCardBadgeEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val CAMERA_FLIP_ENABLED = booleanExperimentOf(
            key = "live.startBroadcast.cameraFlipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val FORCE_FRONT_CAMERA_ENABLED = booleanExperimentOf(
            key = "live.streamer.forceFrontCameraEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val TOP_GIFTER_LEARN_MORE_URL = stringExperimentOf(
            key = "live.topGifter.learnMoreUrl"
        )

        /**
         * No explicit fallback.
         */
        private val VIP_BADGE_INFO_LEARN_MORE_URL = stringExperimentOf(
            key = "live.vip.badgeInfo.learnMoreUrl"
        )

        /**
         * OFF fallback.
         */
        private val VIP_BADGE_INFO_MODAL = booleanExperimentOf(
            key = "live.vip.badgeInfo.modal",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 0.
         */
        private val LOADING_SCREEN_DELAY = integerExperimentOf(
            key = "live.loadingScreenDelay",
            defaultVariant = 0
        )

        /**
         * Fallback 0.
         */
        private val LOADING_SCREEN_DELAY_MILLIS = integerExperimentOf(
            key = "live.loadingScreenDelayMillis",
            defaultVariant = 0 // 0 milliseconds by default
        )

        /**
         * OFF fallback.
         */
        private val MINI_PROFILE_NEW_DESIGN_SAY_HI = booleanExperimentOf(
            key = "live.miniProfile.newDesignSayHiEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val STREAMING_COOLDOWN = booleanExperimentOf(
            key = "live.streamingGuidelinesEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val REQUIRE_PHOTO_TO_STREAM = booleanExperimentOf(
            key = "live.requirePhotoToStream",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val MODBOT_VIEWER_ENABLED = booleanExperimentOf(
            key = "live.modbot.viewer.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val FIRST_TIME_BUYER = booleanExperimentOf(
            key = "live.firstTimeBuyerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val REPORT_CONFIRMATION_ENABLED = booleanExperimentOf(
            key = "live.reportConfirmation.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 5, paired with the 60 timeframe below.
         */
        private val STATIC_GIFTS_ALLOWED_IN_CHAT = integerExperimentOf(
            key = "live.staticGiftsAllowedInChat",
            defaultVariant = 5
        )

        /**
         * Fallback 60.
         */
        private val STATIC_GIFTS_IN_CHAT_TIMEFRAME = integerExperimentOf(
            key = "live.staticGiftsInChatTimeframe",
            defaultVariant = 60
        )

        /**
         * OFF fallback.
         */
        private val GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED = booleanExperimentOf(
            key = "live.gifterNameAndGiftIconHighlightEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BROADCAST_SWIPE_MULTIPLE_PAGES = booleanExperimentOf(
            key = "live.broadcastSwipeMultiplePages",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * 604800 is 7 × 24 × 60 × 60 seconds, matching its inline note.
         */
        private val LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS = integerExperimentOf(
            key = "live.loFiAnimationToastCoolDownSeconds",
            defaultVariant = 604800 // 7 days in seconds
        )

        /**
         * OFF fallback.
         */
        private val MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED = booleanExperimentOf(
            key = "live.mysteryWheel.doNotShowEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_FILTERS_NEAR_MY_AGE_ENABLED = booleanExperimentOf(
            key = "live.filters.nearMyAgeEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_AVAILABLE_ETHNICITY_FILTERS = stringListExperimentOf(
            key = "live.filters.ethnicities"
        )

        /**
         * ON fallback.
         */
        private val LIVE_FILTERS_INTERESTED_IN_ENABLED = booleanExperimentOf(
            key = "live.filters.interestedInEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val LIVE_FEED_REFRESH_ENABLED = booleanExperimentOf(
            key = "live.liveFeedRefresh.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 300 seconds, five minutes by the key's unit.
         */
        private val LIVE_FEED_TIME_TO_REFRESH_SECONDS = integerExperimentOf(
            key = "live.liveFeedRefresh.backToFeedIntervalSeconds",
            defaultVariant = 300
        )

        /**
         * OFF fallback.
         */
        private val LIVE_VIEWER_LEVEL_OVERFLOW_MENU_BUTTON_ENABLED = booleanExperimentOf(
            key = "levels.viewer.overflowMenuButtonEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GIFT_VALUE_PILL_ENABLED = booleanExperimentOf(
            key = "live.giftValuePill.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val IS_AUTONEXT_ENABLED = booleanExperimentOf(
            key = "live.autonext.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val FAVORITE_BLAST_ENABLED = booleanExperimentOf(
            key = "live.favoriteBlast.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        private val LIVE_ENABLED = booleanExperimentOf(
            key = "live.enabled",
            defaultVariant = BooleanVariant.ON
        )

        private val LIVE_FOLLOWERS_TABS = stringListExperimentOf(
            key = "live.followers.tabs",
            defaultVariant = listOf("followers", "favorites")
        )

        private val LIVE_FOLLOWERS_SHOW_DISCOVERY = booleanExperimentOf(
            key = "live.followers.showDiscovery",
            defaultVariant = BooleanVariant.OFF
        )

        private val LIVE_FOLLOWERS_SHOW_FOLLOW = booleanExperimentOf(
            key = "live.followers.showFollow",
            defaultVariant = BooleanVariant.ON
        )

        private val LIVE_FOLLOWERS_SHOW_FAVORITE = booleanExperimentOf(
            key = "live.followers.showFavorite",
            defaultVariant = BooleanVariant.ON
        )

        private val LIVE_FOLLOWERS_SHOW_SEARCH = booleanExperimentOf(
            key = "live.followers.showSearch",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback "all", "female", "male".
         */
        private val LIVE_AVAILABLE_GENDER_FILTERS = stringListExperimentOf(
            key = "live.availableGenderFilters",
            defaultVariant = listOf("all", "female", "male")
        )

        /**
         * Fallback "all", the first entry of the default gender list.
         */
        private val LIVE_DEFAULT_GENDER_FILTER = stringExperimentOf(
            key = "live.defaultGenderFilter",
            defaultVariant = "all"
        )

        /**
         * Fallback "any", "both", "men", "women".
         */
        private val LIVE_AVAILABLE_ORIENTATION_FILTERS = stringListExperimentOf(
            key = "live.availableOrientationFilters",
            defaultVariant = listOf("any", "both", "men", "women")
        )

        /**
         * Fallback "any", the first entry of the default orientation list.
         */
        private val LIVE_DEFAULT_ORIENTATION_FILTER = stringExperimentOf(
            key = "live.defaultOrientationFilter",
            defaultVariant = "any"
        )

        /**
         * OFF fallback.
         */
        private val BOUNCERS_ENABLED = booleanExperimentOf(
            key = "live.bouncers.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val BOUNCERS_CLICK_ON_USER_DISPLAY = stringExperimentOf(
            key = "live.bouncers.clickOnUserDisplay"
        )

        /**
         * OFF fallback.
         */
        private val GIFT_AUDIO_ENABLED_FOR_VIEWER = booleanExperimentOf(
            key = "live.viewerGiftAudio.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val HEARTBEAT_ENABLED = booleanExperimentOf(
            key = "live.heartbeat.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback 30L.
         */
        private val HEARTBEAT_RATE_SEC = longExperimentOf(
            key = "live.heartbeat.rateSec",
            defaultVariant = 30L
        )

        /**
         * Fallback 60, twice the rate fallback of 30.
         */
        private val HEARTBEAT_INCREMENT_SEC = integerExperimentOf(
            key = "live.heartbeat.incrementSec",
            defaultVariant = 60
        )

        /**
         * OFF fallback.
         */
        private val SHOUTOUTS_ENABLED = booleanExperimentOf(
            key = "live.shoutouts.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 3, below the 50 maximum.
         */
        private val SHOUTOUTS_MIN_CHARACTER_COUNT = integerExperimentOf(
            key = "live.shoutouts.minCharacterCount",
            defaultVariant = 3
        )

        /**
         * Fallback 50.
         */
        private val SHOUTOUTS_MAX_CHARACTER_COUNT = integerExperimentOf(
            key = "live.shoutouts.maxCharacterCount",
            defaultVariant = 50
        )

        /**
         * Fallback 5.
         */
        private val SHOUTOUTS_DISPLAY_TIMER = integerExperimentOf(
            key = "live.shoutouts.displayTimer",
            defaultVariant = 5
        )

        /**
         * Fallback 3.
         */
        private val SHOUTOUTS_DELAY_TIMER = integerExperimentOf(
            key = "live.shoutouts.delayTimer",
            defaultVariant = 3
        )

        /**
         * OFF fallback.
         */
        private val SHOUTOUTS_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.shoutouts.tooltip.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val FAVORITE_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.favoritePrompt.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback 0.
         */
        private val FAVORITE_TOOLTIP_GIFT_PROBABILITY = integerExperimentOf(
            key = "live.favoritePrompt.probabilityOfShowingOnGift",
            defaultVariant = 0
        )

        /**
         * Fallback 0.
         */
        private val FAVORITE_TOOLTIP_WATCH_PROBABILITY = integerExperimentOf(
            key = "live.favoritePrompt.probabilityOfShowingOnLongWatch",
            defaultVariant = 0
        )

        /**
         * Fallback 300.
         */
        private val FAVORITE_TOOLTIP_WATCH_DURATION = integerExperimentOf(
            key = "live.favoritePrompt.watchDuration",
            defaultVariant = 300
        )

        /**
         * Fallback 0.
         */
        private val FAVORITE_TOOLTIP_LIKE_PROBABILITY = integerExperimentOf(
            key = "live.favoritePrompt.probabilityOfShowingOnLikes",
            defaultVariant = 0
        )

        /**
         * Fallback 20 likes.
         */
        private val FAVORITE_TOOLTIP_LIKES_FOR_PROMPT = integerExperimentOf(
            key = "live.favoritePrompt.numSentLikesForFavoritePrompt",
            defaultVariant = 20
        )

        /**
         * 24 × 60 × 60 = 86400 seconds, one day.
         */
        private val FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL = integerExperimentOf(
            key = "live.favoritePrompt.favPromptPerUserRateLimitInterval",
            defaultVariant = 24 * 60 * 60 // 1 Day
        )

        /**
         * Fallback 20.
         */
        private val FAVORITE_TOOLTIP_USER_RATE_LIMIT = integerExperimentOf(
            key = "live.favoritePrompt.favPromptPerUserRateLimit",
            defaultVariant = 20
        )

        /**
         * Same one-day fallback of 86400 as the per-user window.
         */
        private val FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL = integerExperimentOf(
            key = "live.favoritePrompt.favPromptPerStreamRateLimitInterval",
            defaultVariant = 24 * 60 * 60 // 1 Day
        )

        /**
         * Fallback 20, equal to the per-user limit.
         */
        private val FAVORITE_TOOLTIP_RATE_LIMIT = integerExperimentOf(
            key = "live.favoritePrompt.favPromptPerStreamRateLimit",
            defaultVariant = 20
        )

        /**
         * ON fallback.
         */
        private val TOP_FANS_ENABLED_IN_STREAM = booleanExperimentOf(
            key = "live.topFansInStream.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        private val TOP_FANS_ENABLED_IN_STREAMER_PROFILE = booleanExperimentOf(
            key = "live.topFansInStreamerProfile.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val VIEWER_SHARING_ENABLED = booleanExperimentOf(
            key = "live.viewerShare.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BROADCASTER_SHARING_ENABLED = booleanExperimentOf(
            key = "live.broadcasterShare.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val STREAM_SHARING_URL = stringExperimentOf(
            key = "live.shareUrl"
        )

        /**
         * OFF fallback.
         */
        private val GUEST_STREAMING_ENABLED = booleanExperimentOf(
            key = "live.guest.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * String fallback "240P_3".
         */
        private val GUEST_STREAMING_VIDEO_PROFILE = stringExperimentOf(
            key = "live.guest.videoProfile",
            defaultVariant = "240P_3"
        )

        /**
         * OFF fallback.
         */
        private val GUEST_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.guest.display.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val GUEST_DISPLAY_LAYOUTS = stringListExperimentOf(
            key = "live.guest.display.layouts"
        )

        /**
         * OFF fallback.
         */
        private val GUEST_MUTE_STREAMER_ENABLED = booleanExperimentOf(
            key = "live.guest.muteGuest.streamerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GUEST_GIFTING_ENABLED = booleanExperimentOf(
            key = "live.guestGifting.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GUEST_GIFTING_DISMISS_ANIMATION_ENABLED = booleanExperimentOf(
            key = "live.guestGifting.dismissAnimationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GUEST_STREAMING_GUIDELINES_ENABLED = booleanExperimentOf(
            key = "live.guestStreamingGuidelinesEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GUEST_NEW_STREAMER_ICON_ENABLED = booleanExperimentOf(
            key = "live.guest.newStreamerIcon.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.guest.newStreamerIcon.tooltipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val TOP_STREAMER_ENABLED = booleanExperimentOf(
            key = "live.topStreamer.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Explicit null fallback.
         */
        private val TOP_STREAMER_LEARN_MORE_URL = stringExperimentOf(
            key = "live.topStreamer.learnMoreUrl",
            defaultVariant = null
        )

        /**
         * OFF fallback.
         */
        private val FEED_ADVANCED_FILTERS_ENABLED = booleanExperimentOf(
            key = "live.feed.advancedFilters.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val FEED_FEEDBACK_ENABLED = booleanExperimentOf(
            key = "live.feed.feedback.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback is a fixed address string.
         */
        private val FEED_FEEDBACK_EMAIL = stringExperimentOf(
            key = "live.feed.feedback.email",
            defaultVariant = "feedback@company-a.example"
        )

        /**
         * ON fallback.
         */
        private val FEED_FEEDBACK_ENGLISH_ONLY = booleanExperimentOf(
            key = "live.feed.feedback.englishOnly",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val FEED_STREAMER_SEARCH_ENABLED = booleanExperimentOf(
            key = "live.feed.streamerSearch.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Empty list fallback.
         */
        private val FEED_STREAMER_AGE_ENABLED_FOR_TABS = stringListExperimentOf(
            key = "live.feed.streamerAgeEnabledForTabs",
            defaultVariant = listOf()
        )

        /**
         * OFF fallback.
         */
        private val FEED_FAVORITE_SUGGESTIONS_ENABLED = booleanExperimentOf(
            key = "live.favoriteSuggestion.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 99.
         */
        private val MAX_TO_SHOW_FAVORITES_SUGGESTION = integerExperimentOf(
            key = "live.favoriteSuggestion.maxToShowFavoriteSuggestion",
            defaultVariant = 99
        )

        /**
         * Fallback 2.
         */
        private val PUBLIC_CHAT_DUPLICATE_MESSAGE_THRESHOLD = integerExperimentOf(
            key = "live.publicChat.duplicateMessageThreshold",
            defaultVariant = 2
        )

        /**
         * Fallback 5.
         */
        private val PUBLIC_CHAT_MAX_GIFT_MESSAGES_IN_SUCCESSION = integerExperimentOf(
            key = "live.publicChat.giftMessageThreshold",
            defaultVariant = 5
        )

        /**
         * OFF fallback.
         */
        private val PUBLIC_CHAT_GIFT_MESSAGES_SUPPRESSION_ENABLED = booleanExperimentOf(
            key = "live.publicChat.giftMessageSupression.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 140 characters.
         */
        private val PUBLIC_CHAT_CHARACTER_LIMIT = integerExperimentOf(
            key = "live.publicChat.characterLimit",
            defaultVariant = 140
        )

        /**
         * String fallback "360P_9".
         */
        private val VIDEO_PROFILE = stringExperimentOf(
            key = "live.videoProfile",
            defaultVariant = "360P_9"
        )

        /**
         * No explicit fallback.
         */
        private val VIP_NOTIFICATION_INFO_URL = stringExperimentOf(
            key = "live.vipNotification.infoLink"
        )

        /**
         * OFF fallback.
         */
        private val VIP_NOTIFICATION_ENABLED = booleanExperimentOf(
            key = "live.vipNotification.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback order "vipBadge", "entrance", "vipGifts", "currencyOffers".
         */
        private val VIP_NOTIFICATION_UNLOCKABLE_ORDER = stringListExperimentOf(
            key = "live.vipNotification.unlockableOrder",
            defaultVariant = listOf("vipBadge", "entrance", "vipGifts", "currencyOffers")
        )

        /**
         * OFF fallback.
         */
        private val CAN_SEND_FANS_MESSAGES_AFTER_STREAM = booleanExperimentOf(
            key = "live.sendFansMessageAfterBroadcasting.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val SAY_HI_ENABLED = booleanExperimentOf(
            key = "live.sayHi.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback 0.
         */
        private val LIVE_BONUS_SPARKLES_ANIMATION_DURATION = integerExperimentOf(
            key = "live.incentivizedOnboarding.sparklesAnimationDuration",
            defaultVariant = 0
        )

        /**
         * OFF fallback.
         */
        private val LIVE_BONUS_ENABLED = booleanExperimentOf(
            key = "live.incentivizedOnboarding.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Explicit null fallback.
         */
        private val LIVE_BONUS_PROMOTION_NAME = stringExperimentOf(
            key = "live.incentivizedOnboarding.name",
            defaultVariant = null
        )

        /**
         * Fallback 2000.
         */
        private val LIVE_BONUS_AVAILABLE_POPUP_DELAY = integerExperimentOf(
            key = "live.incentivizedOnboarding.availablePopupDelay",
            defaultVariant = 2000
        )

        /**
         * Fallback 0.
         */
        private val LIVE_BONUS_TAB_ANIMATION_REPEAT_COUNT = integerExperimentOf(
            key = "live.incentivizedOnboarding.tabAnimationRepeatCount",
            defaultVariant = 0
        )

        /**
         * ON fallback.
         */
        private val IS_FEED_OFFSCREEN_PREFETCH_ENABLED = booleanExperimentOf(
            key = "live.tabs.prefetchOffscreen",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val IS_MUTE_BUTTON_ENABLED = booleanExperimentOf(
            key = "live.muteButton.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val STREAMER_DESCRIPTION_SEARCH_ENABLED = booleanExperimentOf(
            key = "live.search.streamDescription.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED = booleanExperimentOf(
            key = "live.overflowMenuButtonAnimationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val GIFT_STREAKING_ENABLED = booleanExperimentOf(
            key = "live.giftStreaking.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val GIFT_STREAKING_GIFTS_PER_SECOND = integerExperimentOf(
            key = "live.giftStreaking.giftsPerSecond"
        )

        /**
         * No explicit fallback; the key states milliseconds.
         */
        private val GIFT_STREAKING_START_AFTER = integerExperimentOf(
            key = "live.giftStreaking.startAfterMillis"
        )

        /**
         * No explicit fallback.
         */
        private val CLAIM_CODE_ASSETS_BASE_URL = stringExperimentOf(
            key = "live.claimCode.assetsBaseUrl"
        )

        /**
         * OFF fallback.
         */
        private val CLAIM_CODE_SHOULD_OPEN_LICE = booleanExperimentOf(
            key = "live.claimCode.shouldOpenLive",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val FOR_YOU_DEBUG_PILL_ENABLED = booleanExperimentOf(
            key = "live.forYou.debugPillEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        // region Multi Guest
        private val MULTI_GUEST_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 1.
         */
        private val MULTI_GUEST_MAX_GUEST_COUNT = integerExperimentOf(
            key = "live.multiGuest.maxGuestCount",
            defaultVariant = 1
        )

        /**
         * OFF fallback.
         */
        private val MULTI_GUEST_MUTE_STREAMER_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.muteGuest.streamerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val MULTI_GUEST_SHOW_TOP_FANS_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.showTopFansEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val MULTI_GUEST_VIEWER_ICON_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.viewerGiftIconEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.audioVolumeIndication.streamerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED = booleanExperimentOf(
            key = "live.multiGuest.audioVolumeIndication.viewerEnabled",
            defaultVariant = BooleanVariant.OFF
        )
        // endregion

        private val IS_GENDER_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.genderDisplayEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        private val IS_LOCATION_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.locationDisplayEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        val IS_DISTANCE_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.distanceDisplayEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        private val IS_AGE_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.displayAgeEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        private val IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED = booleanExperimentOf(
            key = "live.personalDataHideIfNotEnoughContent.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val IS_FEATURED_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.featured.decorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val VIP_SHOW_PROGRESS_IN_SETTINGS = booleanExperimentOf(
            key = "live.vip.showProgressInSettings",
            defaultVariant = BooleanVariant.OFF
        )
        /**
         * OFF fallback.
         */
        private val VIP_SHOW_PROGRESS_IN_RECHARGE_MENU = booleanExperimentOf(
            key = "live.vip.showProgressInRechargeMenu",
            defaultVariant = BooleanVariant.OFF
        )
        /**
         * OFF fallback.
         */
        private val VIP_UI_DISABLED = booleanExperimentOf(
            key = "live.vip.uiDisabled",
            defaultVariant = BooleanVariant.OFF
        )
        /**
         * OFF fallback.
         */
        private val VIP_SHOW_EXPIRATION_IN_BANNER = booleanExperimentOf(
            key = "live.vip.showExpirationInBanner",
            defaultVariant = BooleanVariant.OFF
        )
        /**
         * OFF fallback.
         */
        private val VIP_SHOW_REGULAR_BADGE_TEXT = booleanExperimentOf(
            key = "live.vip.badgeRemovalEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val VIP_SUPPORT_EMAIL_ENABLED = booleanExperimentOf(
            key = "live.vip.supportEmail.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback is a fixed address string.
         */
        private val VIP_SUPPORT_EMAIL = stringExperimentOf(
            key = "live.vip.supportEmail.emailAddress",
            defaultVariant = "feedback@company-b.example"
        )

        /**
         * OFF fallback.
         */
        private val VIP_GUEST_BOX_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.vip.guestBoxDecorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val VIP_MULTI_GUEST_BOX_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.vip.multiGuestBoxDecorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val VIP_UPSELL_ENABLED = booleanExperimentOf(
            key = "live.vip.vipUpsell.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 60, in seconds by the key name.
         */
        private val VIP_UPSELL_MODAL_DELAY = integerExperimentOf(
            key = "live.vip.vipUpsell.showModalDelayInSeconds",
            defaultVariant = 60
        )
        /**
         * Fallback 7, in days by the key name.
         */
        private val VIP_UPSELL_MODAL_RECHECK = integerExperimentOf(
            key = "live.vip.vipUpsell.recheckPeriodInDays",
            defaultVariant = 7
        )

        /**
         * No explicit fallback.
         */
        private val CODE_OF_CONDUCT_URL = stringExperimentOf(
            key = "live.codeOfConductURL"
        )

        /**
         * OFF fallback.
         */
        private val IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS = booleanExperimentOf(
            key = "live.streamerDetails.streamerTools.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED = booleanExperimentOf(
            key = "live.endStream.viewer.extendedScreen.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 4 lines.
         */
        private val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES = integerExperimentOf(
            key = "live.endStream.viewer.extendedScreen.aboutMaxLines",
            defaultVariant = 4
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_ENABLED = booleanExperimentOf(
            key = "live.onboarding.nueDialogEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE = booleanExperimentOf(
            key = "live.onboarding.nueDialogIsDismissible",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Seconds before the NUE dialog's button shows; 0 fallback (at once).
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_CTA_DELAY_SECONDS = longExperimentOf(
            key = "live.onboarding.nueDialogCtaDelaySeconds",
            defaultVariant = 0L
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED = booleanExperimentOf(
            key = "live.onboarding.nueDialogLegal.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL = stringExperimentOf(
            key = "live.onboarding.nueDialogLegal.partnerPolicyUrl"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL = stringExperimentOf(
            key = "live.onboarding.nueDialogLegal.liveTosUrl"
        )

        /**
         * String fallback "bottom".
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT = stringExperimentOf(
            key = "live.onboarding.nueDialogLegal.placement",
            defaultVariant = "bottom"
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.onboarding.streamer.firstGiftMessageDecorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION = integerExperimentOf(
            key = "live.onboarding.streamer.firstGiftMessageDecorationDuration"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY = integerExperimentOf(
            key = "live.onboarding.streamer.firstGiftDialogDelay"
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED = booleanExperimentOf(
            key = "live.onboarding.streamer.firstGiftDialogEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED = booleanExperimentOf(
            key = "live.onboarding.viewer.giftingEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL = integerExperimentOf(
            key = "live.onboarding.viewer.giftingTriggerInterval"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION = integerExperimentOf(
            key = "live.onboarding.viewer.giftingLiveDuration"
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED = booleanExperimentOf(
            key = "live.onboarding.viewer.battlesEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY = integerExperimentOf(
            key = "live.onboarding.viewer.battlesTooltipDelayInSeconds"
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED = booleanExperimentOf(
            key = "live.onboarding.viewer.battlesGiftIconAnimationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_ONBOARDING_VIEWER_DISABLE_VIDEO_ACTIONS = booleanExperimentOf(
            key = "live.onboarding.viewer.disableVideoActions",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_FAVORITES_MANAGEMENT_ON_FAVORITES_TAB_ENABLED = booleanExperimentOf(
            key = "live.favoritesManagement.favoritesTab.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_FAVORITES_MANAGEMENT_LIST_SEARCH_ENABLED = booleanExperimentOf(
            key = "live.favoritesManagement.favoritesList.search.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val SCHEDULED_SHOWS_ENABLED = booleanExperimentOf(
            key = "live.scheduledShows.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Empty list fallback.
         */
        private val SCHEDULED_SHOWS_MENU_ORDER = stringListExperimentOf(
            key = "live.scheduledShows.menuOrder",
            defaultVariant = listOf()
        )

        /**
         * OFF fallback.
         */
        private val SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED = booleanExperimentOf(
            key = "live.scheduledShows.createFromShowsTabEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 50, above the 1 minimum below.
         */
        private val SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX = integerExperimentOf(
            key = "live.scheduledShows.showNameCountMax",
            defaultVariant = 50
        )

        /**
         * Fallback 1.
         */
        private val SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN = integerExperimentOf(
            key = "live.scheduledShows.showNameCountMin",
            defaultVariant = 1
        )

        /**
         * Fallback 200, above the 1 minimum below.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX = integerExperimentOf(
            key = "live.scheduledShows.descriptionCountMax",
            defaultVariant = 200
        )

        /**
         * Fallback 1.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN = integerExperimentOf(
            key = "live.scheduledShows.descriptionCountMin",
            defaultVariant = 1
        )

        /**
         * Fallback 4 lines.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX = integerExperimentOf(
            key = "live.scheduledShows.linesOfShowDescription",
            defaultVariant = 4
        )

        /**
         * OFF fallback.
         */
        private val SCHEDULED_SHOWS_ERROR_HIGHLIGHTING = booleanExperimentOf(
            key = "live.scheduledShows.errorFieldHighlighting",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 10 minutes.
         */
        private val SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES = integerExperimentOf(
            key = "live.scheduledShows.myShowsStartButtonTimeInMinutes",
            defaultVariant = 10
        )

        /**
         * OFF fallback.
         */
        private val SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED = booleanExperimentOf(
            key = "live.scheduledShows.calendarButtonEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 60.
         */
        private val SCHEDULED_SHOWS_DURATION = integerExperimentOf(
            key = "live.scheduledShows.showDuration",
            defaultVariant = 60
        )

        /**
         * OFF fallback.
         */
        private val SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED = booleanExperimentOf(
            key = "live.scheduledShows.languageFilterEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED = booleanExperimentOf(
            key = "live.announcements.modalDisplayEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 4000.
         */
        private val ANNOUNCEMENTS_BANNER_SCROLL_SPEED = integerExperimentOf(
            key = "live.announcements.bannerScrollSpeed",
            defaultVariant = 4000
        )

        /**
         * OFF fallback.
         */
        private val REQUIRE_FACE_TO_STREAM = booleanExperimentOf(
            key = "live.faceRequiredToStream",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val REPORT_STREAM_WITH_BLOCK_ENABLED = booleanExperimentOf(
            key = "live.reportStream.blockEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val REPORT_STREAM_EXTENDED_ENABLED = booleanExperimentOf(
            key = "live.reportStream.extendedReport.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val REPORT_STREAM_EXTENDED_CONTENT_POLICY_URL = stringExperimentOf(
            key = "live.reportStream.extendedReport.contentPolicyURL"
        )

        /**
         * No explicit fallback.
         */
        private val REPORT_STREAM_EXTENDED_REASONS = stringListExperimentOf(
            key = "live.reportStream.extendedReport.reasonList"
        )

        /**
         * OFF fallback.
         */
        private val REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED = booleanExperimentOf(
            key = "live.reportStream.extendedReport.addTextEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED = booleanExperimentOf(
            key = "live.reportStream.extendedReport.uploadFileEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 10 characters.
         */
        private val REPORT_STREAM_EXTENDED_DESCRIPTION_MAX_CHARS = integerExperimentOf(
            key = "live.reportStream.extendedReport.limitations.descriptionMaxChars",
            defaultVariant = 10
        )

        /**
         * Fallback 1.
         */
        private val REPORT_STREAM_EXTENDED_PHOTO_MAX_FILE_SIZE_IN_MB = integerExperimentOf(
            key = "live.reportStream.extendedReport.limitations.photoMaxFileSize",
            defaultVariant = 1
        )

        /**
         * Fallback 1, same as the photo limit.
         */
        private val REPORT_STREAM_EXTENDED_VIDEO_MAX_FILE_SIZE_IN_MB = integerExperimentOf(
            key = "live.reportStream.extendedReport.limitations.videoMaxFileSize",
            defaultVariant = 1
        )

        /**
         * OFF fallback.
         */
        private val REPORT_STREAM_EXTENDED_SEXUAL_CONTENT_USE_NON_NUDE_TEXT_ENABLED = booleanExperimentOf(
            key = "live.reportStream.extendedReport.sexualContentReasonNonNudeTextEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val SEND_FEEDBACK_DESTINATION = stringExperimentOf(
            key = "live.sendFeedbackDestination"
        )

        /**
         * No explicit fallback.
         */
        private val TERMS_OF_SERVICE_URL = stringExperimentOf(
            key = "live.termsOfServiceURL"
        )

        /**
         * No explicit fallback.
         */
        private val PRIVACY_POLICY_URL = stringExperimentOf(
            key = "live.privacyPolicyURL"
        )

        private const val INAPPROPRIATE_DESCRIPTION_TITLE_DEFAULT = "Inappropriate description"

        private const val INAPPROPRIATE_DESCRIPTION_BODY_DEFAULT =
            "Your stream description doesn't meet our guidelines. Please change it and try again."

        private val INAPPROPRIATE_DESCRIPTION_TITLE = stringExperimentOf(
            key = "live.inappropriateDescription.title",
            defaultVariant = INAPPROPRIATE_DESCRIPTION_TITLE_DEFAULT
        )

        private val INAPPROPRIATE_DESCRIPTION_BODY = stringExperimentOf(
            key = "live.inappropriateDescription.body",
            defaultVariant = INAPPROPRIATE_DESCRIPTION_BODY_DEFAULT
        )

        private val USING_FACE_UNITY = booleanExperimentOf(
            key = "live.usingFaceUnity",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val PARTNER_POLICY_URL = stringExperimentOf(
            key = "live.partnerPolicyURL"
        )

        /**
         * OFF fallback.
         */
        private val CHANNEL_TOKENS_ENABLED = booleanExperimentOf(
            key = "live.security.tokenEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback: the token stream is followed unless the config turns this on.
         */
        private val BROADCAST_APP_TOKEN_ENABLED = booleanExperimentOf(
            key = "live.security.broadcastAppTokenEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val CASH_REWARD_URL = stringExperimentOf(
            key = "live.cashRewardLink"
        )

        /**
         * OFF fallback.
         */
        private val BACKGROUND_PAUSED_ENABLED = booleanExperimentOf(
            key = "live.pauseStream.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 120.
         */
        private val BACKGROUND_PAUSED_DURATION_SECONDS = integerExperimentOf(
            key = "live.pauseStream.backgroundDuration",
            defaultVariant = 120
        )

        /**
         * OFF fallback.
         */
        private val LIVE_FACE_DETECTION_ENABLED = booleanExperimentOf(
            key = "live.faceDetectionEvent.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 3.
         */
        private val LIVE_FACE_DETECTION_MIN_PERCENTAGE_IN_FRAME = integerExperimentOf(
            key = "live.faceDetectionEvent.minimumFacePercentageInFrame",
            defaultVariant = 3
        )

        /**
         * Fallback 75.
         */
        private val LIVE_FACE_DETECTION_SAMPLE_RATE = integerExperimentOf(
            key = "live.faceDetectionEvent.sampleRate",
            defaultVariant = 75
        )

        /**
         * Fallback 6.
         */
        private val LIVE_FACE_DETECTION_CONSECUTIVE_FRAMES_WITHOUT_FACE = integerExperimentOf(
            key = "live.faceDetectionEvent.consecutiveSampledFramesWithoutFace",
            defaultVariant = 6
        )

        /**
         * Fallback 1.
         */
        private val LIVE_FACE_DETECTION_MIN_FRAMES_WITH_FACE_TO_RESUME = integerExperimentOf(
            key = "live.faceDetectionEvent.minFramesWithFaceToResume",
            defaultVariant = 1
        )

        /**
         * OFF fallback.
         */
        private val LIVE_STREAM_TAGGING_ENABLED = booleanExperimentOf(
            key = "live.streamTagging.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 1 tag.
         */
        private val LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS = integerExperimentOf(
            key = "live.streamTagging.maxSelectableTags",
            defaultVariant = 1

        )

        /**
         * OFF fallback.
         */
        private val LIVE_STREAM_TAGGING_REDISPLAY_ENABLED = booleanExperimentOf(
            key = "live.streamTagging.redisplay.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 30, in seconds as its inline note says.
         */
        private val LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS = integerExperimentOf(
            key = "live.streamTagging.redisplay.timeInterval",
            defaultVariant = 30 // 30 seconds if not set in experiment config
        )

        /**
         * Fallback 10 messages.
         */
        private val LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT = integerExperimentOf(
            key = "live.streamTagging.redisplay.messageCount",
            defaultVariant = 10 // 10 if not set in experiment config
        )

        /**
         * ON fallback.
         */
        private val LIVE_START_BROADCAST_BUTTON_ENABLED = booleanExperimentOf(
            key = "live.startBroadcastButtonEnabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * OFF fallback.
         */
        private val RECHARGE_MENU_TOS_LINK_ENABLED = booleanExperimentOf(
            key = "rechargeMenu.tosLinkEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val RECHARGE_MENU_TOS_LINK = stringExperimentOf(
            key = "rechargeMenu.tosLink"
        )

        /**
         * Fallback "mediumSquare", "mediumPortrait", "largeSquare", "largePortrait".
         */
        private val DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE = stringListExperimentOf(
            key = "live.discover.followingBadgeEnabledFor",
            defaultVariant = listOf("mediumSquare", "mediumPortrait", "largeSquare", "largePortrait")
        )

        /**
         * OFF fallback.
         */
        private val SPOTLIGHT_ENABLED = booleanExperimentOf(
            key = "live.spotlight.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val SPOTLIGHT_PLACEMENT_PILL_ENABLED = booleanExperimentOf(
            key = "live.spotlight.vanityPlacementPillEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val SPOTLIGHT_INFO_URL = stringExperimentOf(
            key = "live.spotlight.infoUrl"
        )

        /**
         * 600 seconds is 10 × 60, the ten minutes in its note.
         */
        private val SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS = integerExperimentOf(
            key = "live.spotlight.highlightRemainingTimeSeconds",
            defaultVariant = 600 // 10 minutes in seconds
        )

        /**
         * OFF fallback.
         */
        private val SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.spotlight.vanityPlacementTooltipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 3 seconds.
         */
        private val SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS = integerExperimentOf(
            key = "live.spotlight.vanityPlacementTooltipShowDurationSeconds",
            defaultVariant = 3 // 3 seconds
        )

        /**
         * OFF fallback.
         */
        private val RSVP_BADGE_ENABLED = booleanExperimentOf(
            key = "live.rsvpBadge.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val RSVP_BADGE_INFO_URL = stringExperimentOf(
            key = "live.rsvpBadge.infoLink"
        )

        /**
         * No explicit fallback.
         */
        private val RSVP_BADGE_INFO_URL_OWNER = stringExperimentOf(
            key = "live.rsvpBadge.infoLinkOwner"
        )

        /**
         * No explicit fallback.
         */
        private val RSVP_BADGE_ASSETS_BASE_URL = stringExperimentOf(
            key = "live.rsvpBadge.assetsBaseUrl"
        )

        /**
         * No explicit fallback.
         */
        private val RSVP_BADGE_IMAGE_PATH = stringExperimentOf(
            key = "live.rsvpBadge.imagePath"
        )

        /**
         * No explicit fallback.
         */
        private val RSVP_BADGE_CHAT_IMAGE_PATH = stringExperimentOf(
            key = "live.rsvpBadge.chatImagePath"
        )

        /**
         * OFF fallback.
         */
        private val DISCOVER_TOP_SPOT_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.discover.topSpotDecorationEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_NEW_VIEWER_ENABLED = booleanExperimentOf(
            key = "live.newViewer.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED = booleanExperimentOf(
            key = "live.newViewer.chatJoinMessage.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT = stringExperimentOf(
            key = "live.newViewer.chatJoinMessage.text"
        )

        /**
         * The only entry here that wraps its fallback in IntegerVariant(2) instead of passing a
         * bare Int.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE = integerExperimentOf(
            key = "live.newViewer.chatJoinMessage.maxPerMinute",
            defaultVariant = IntegerVariant(2)
        )

        /**
         * OFF fallback.
         */
        private val LIVE_NEW_GIFTER_BONUS_ENABLED = booleanExperimentOf(
            key = "live.newGifterBonus.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY = stringExperimentOf(
            key = "live.newGifterBonus.consumable"
        )

        /**
         * No explicit fallback.
         */
        private val LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS = stringListExperimentOf(
            key = "live.newGifterBonus.inventoryRequireAll"
        )

        /**
         * Fallback 3.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS = integerExperimentOf(
            key = "live.newGifterBonus.streamerBonusNotification.toastAutoDismissTimeInSeconds",
            defaultVariant = 3
        )

        /**
         * Fallback 2.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE = integerExperimentOf(
            key = "live.newGifterBonus.streamerBonusNotification.toastDisplayingLimitPerMinute",
            defaultVariant = 2
        )

        /**
         * Fallback 5.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS = integerExperimentOf(
            key = "live.newGifterBonus.streamerBonusNotification.overlayAutoDismissTimeInSeconds",
            defaultVariant = 5
        )

        /**
         * Fallback 2.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT = integerExperimentOf(
            key = "live.newGifterBonus.streamerBonusNotification.overlayDisplayingLimit",
            defaultVariant = 2
        )

        /**
         * ON fallback.
         */
        private val LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED = booleanExperimentOf(
            key = "live.livePreviewInTabs.onlyShowOnWifi",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * 5 × 60 = 300 seconds.
         */
        private val LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC = integerExperimentOf(
            key = "live.livePreviewInTabs.maxVideoDurationInSec",
            defaultVariant = 5 * 60

        )

        /**
         * OFF fallback.
         */
        private val LIVE_DIAMOND_MILESTONES_ENABLED = booleanExperimentOf(
            key = "live.diamondMilestones.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 5.
         */
        private val LIVE_DIAMOND_MILESTONES_VIEWER_AUTO_DISMISS_SECONDS = integerExperimentOf(
            key = "live.diamondMilestones.viewerModalAutoDismissInSeconds",
            defaultVariant = 5
        )

        /**
         * Fallback 2.
         */
        private val LIVE_DIAMOND_MILESTONES_SCREENSHOT_DELAY_SECONDS = integerExperimentOf(
            key = "live.diamondMilestones.screenshotDelayInSeconds",
            defaultVariant = 2
        )

        /**
         * OFF fallback.
         */
        private val LIVE_DIAMOND_MILESTONES_BATTLES_ENABLED = booleanExperimentOf(
            key = "live.diamondMilestones.battles.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 5.
         */
        private val LIVE_DIAMOND_MILESTONES_BATTLES_VIEWER_AUTO_DISMISS_SECONDS = integerExperimentOf(
            key = "live.diamondMilestones.battles.viewerToastAutoDismissInSeconds",
            defaultVariant = 5
        )

        /**
         * OFF fallback.
         */
        private val LIVE_RIVE_ANIMATION_ENABLED = booleanExperimentOf(
            key = "live.riveEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_GIFT_BINGO_ENABLED = booleanExperimentOf(
            key = "live.giftBingo.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * OFF fallback.
         */
        private val LIVE_GIFT_BINGO_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.giftBingo.tooltip.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * ON fallback.
         */
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED = booleanExperimentOf(
            key = "live.giftBingo.cardUpdate.onSendGift.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * ON fallback.
         */
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED = booleanExperimentOf(
            key = "live.giftBingo.cardUpdate.onOpen.enabled",
            defaultVariant = BooleanVariant.ON
        )

        /**
         * Fallback 60.
         */
        private val LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC = integerExperimentOf(
            key = "live.giftBingo.cardUpdate.onOpen.throttleTimeInSec",
            defaultVariant = 60
        )

        /**
         * Fallback 12.
         */
        private val LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC = integerExperimentOf(
            key = "live.giftBingo.icon.showInContestsTimeInSec",
            defaultVariant = 12
        )

        /**
         * Fallback 5.
         */
        private val LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC = integerExperimentOf(
            key = "live.giftBingo.icon.giftReceived.sparkleTimeInSec",
            defaultVariant = 5
        )

        /**
         * Fallback 20.
         */
        private val LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC = integerExperimentOf(
            key = "live.giftBingo.icon.giftReceived.persistInContestsTimeInSec",
            defaultVariant = 20
        )

        /**
         * OFF fallback.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_ENABLED = booleanExperimentOf(
            key = "live.diamondMilestones.profile.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Fallback 20.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_LIMIT = integerExperimentOf(
            key = "live.diamondMilestones.profile.limit",
            defaultVariant = 20
        )

        /**
         * Fallback 3.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_INITIAL_PREVIEW_LIMIT = integerExperimentOf(
            key = "live.diamondMilestones.profile.initialPreviewLimit",
            defaultVariant = 3
        )

        /**
         * No explicit fallback.
         */
        private val GIFT_ASSET_BASE_URL = stringExperimentOf(
            key = "gifts.assetsBaseUrl"
        )
    }
}
