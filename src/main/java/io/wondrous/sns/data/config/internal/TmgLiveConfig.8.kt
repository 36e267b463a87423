/*
 * Turns experiment values held in a ConfigContainer into the typed answers of LiveConfig, so the
 * rest of the app reads live-streaming settings without knowing any experiment keys. Every getter
 * passes the constructor's config to experiment objects from the companion, calling isOn for flags
 * and getValue for numbers, strings and lists. Grouped settings are built into config value
 * objects, with clamping, unit conversion or fallbacks applied along the way. Nothing is cached
 * here: each call reads the container again and builds a new object. The experiment keys live in
 * the companion, so every instance shares them, and each one must be assigned before a getter that
 * reads it runs.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.ScheduledShowsConfig
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.config.ShoutoutsTooltipConfig
import io.wondrous.sns.data.config.SpotlightConfig
import io.wondrous.sns.data.config.StreamDescriptionConfig
import io.wondrous.sns.data.config.StreamerDetailsConfig
import io.wondrous.sns.data.config.StreamerHistoryConfig
import io.wondrous.sns.data.config.StreamerProfileConfig
import io.wondrous.sns.data.config.ToolsMenuConfig
import io.wondrous.sns.data.config.TopFansConfig
import io.wondrous.sns.data.config.TopGifterConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.config.TrendingSpotlightMarqueeConfig
import io.wondrous.sns.data.config.VideoFeedConfig
import io.wondrous.sns.data.config.VideoFeedbackConfig
import io.wondrous.sns.data.config.ViewerStreamingConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.integerExperimentOf
import java.util.concurrent.TimeUnit
import kotlin.math.max
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option
import sns.option.toOption
import sns.vip.data.configs.VipConfig
import sns.vip.data.configs.VipNotificationConfig
import sns.vip.data.configs.VipUnlockable
import sns.vip.data.configs.VipUpsellConfig

/**
 * dpiSize is used only when parsing the subscription config; config is read by almost every
 * getter, so it must be fully loaded before callers rely on the results.
 */
class TmgLiveConfig(
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer
) : LiveConfig {

    /**
     * Reads every scheduled-shows setting on each call. The duration experiment is stored in
     * minutes and converted to milliseconds: a value of 90 becomes 90 * 60 = 5400, then 5400 *
     * 1000L = 5,400,000 ms. The Long literal makes only the last multiplication Long, so the
     * minutes * 60 step is still done in Int.
     */
    override fun getScheduledShowsConfig(): ScheduledShowsConfig {
        return ScheduledShowsConfig(
            isScheduledShowsEnabled = SCHEDULED_SHOWS_ENABLED.isOn(config),
            scheduledShowMenuOrder = SCHEDULED_SHOWS_MENU_ORDER.getValue(config),
            isCreateShowButtonEnabled = SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED.isOn(config),
            showNameCharCountMin = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN.getValue(config),
            showNameCharCountMax = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX.getValue(config),
            descriptionCharCountMin = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN.getValue(config),
            descriptionCharCountMax = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX.getValue(config),
            descriptionMaxLineCount = SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX.getValue(config),
            isErrorHighlightingEnabled = SCHEDULED_SHOWS_ERROR_HIGHLIGHTING.isOn(config),
            startScheduledShowButtonTimeRangeMinutes = SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES.getValue(config),
            isCalendarButtonVisible = SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED.isOn(config),
            durationInMillisecond = SCHEDULED_SHOWS_DURATION.getValue(config) * 60 * 1000L,
            isLanguageFilterEnabled = SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED.isOn(config)
        )
    }

    /**
     * The flag is read straight from config, so its value follows whatever the container holds
     * right now.
     */
    override fun getTabbedRechargeMenuScreenEnabled() = RECHARGE_MENU_SCREEN.isOn(config)

    /**
     * Passes through to the same helper that getVideoFeedConfig uses, so the stand-alone
     * destination and the one inside the video feedback config always agree.
     */
    override fun getSendFeedbackDestination(): String = getFeedbackDestination()

    /**
     * The tooltip flag is nested in its own ShoutoutsTooltipConfig, but it is read from the same
     * container in the same call as the other shoutout values.
     */
    override fun getShoutoutsConfig(): ShoutoutsConfig {
        return ShoutoutsConfig(
            isShoutoutsEnabled = SHOUTOUTS_ENABLED.isOn(config),
            minCharacterCount = SHOUTOUTS_MIN_CHARACTER_COUNT.getValue(config),
            maxCharacterCount = SHOUTOUTS_MAX_CHARACTER_COUNT.getValue(config),
            shoutoutsDisplayTimer = SHOUTOUTS_DISPLAY_TIMER.getValue(config),
            shoutoutsDelayTimer = SHOUTOUTS_DELAY_TIMER.getValue(config),
            tooltipConfig = ShoutoutsTooltipConfig(
                isShoutoutsTooltipEnabled = SHOUTOUTS_TOOLTIP_ENABLED.isOn(config)
            )
        )
    }

    /**
     * The info URL and both second-based durations are passed through without conversion, so
     * callers get them in the experiment's own units.
     */
    override fun getSpotlightConfig(): SpotlightConfig {
        return SpotlightConfig(
            isSpotlightEnabled = SPOTLIGHT_ENABLED.isOn(config),
            infoUrl = SPOTLIGHT_INFO_URL.getValue(config),
            highlightRemainingTimeSeconds = SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS.getValue(config),
            isPlacementPillEnabled = SPOTLIGHT_PLACEMENT_PILL_ENABLED.isOn(config),
            isScoreIncreasedEnabled = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED.isOn(config),
            scoreIncreasedShowDurationInSeconds = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS.getValue(config)
        )
    }

    /**
     * The raw experiment string is wrapped through toOption, so callers handle an absent title
     * through Option rather than a nullable String.
     */
    override fun getSpotlightTabTitle(): Option<String> = LIVE_FEED_TAB_SPOTLIGHT_NAME.getValue(config).toOption()

    override fun getStartBroadcastButtonEnabled() = LIVE_START_BROADCAST_BUTTON_ENABLED.isOn(config)

    /**
     * Together with the timeframe below, this sets how many static gifts may appear in chat within
     * that many seconds. The two values are read on separate calls.
     */
    override fun getStaticGiftsAllowedInChat(): Int = STATIC_GIFTS_ALLOWED_IN_CHAT.getValue(config)

    override fun getStaticGiftsInChatTimeframeInSeconds(): Int = STATIC_GIFTS_IN_CHAT_TIMEFRAME.getValue(config)

    /**
     * The enabled flag and the maximum length come from separate experiments, so the length can be
     * set even while the feature is off.
     */
    override fun getStreamDescriptionConfig() =
        StreamDescriptionConfig(
            isEnabled = STREAM_DESCRIPTION_ENABLED.isOn(config),
            maxLength = STREAM_DESCRIPTION_MAX_LENGTH.getValue(config)
        )

    override fun getStreamerCanSendPhotoMessages() =
        MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES.isOn(config)

    /**
     * Wraps a single flag, so turning the details screen on or off needs only this one experiment.
     */
    override fun getStreamerDetailsConfig(): StreamerDetailsConfig =
        StreamerDetailsConfig(
            isStreamerDetailsScreenEnabled = IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS.isOn(config)
        )

    /**
     * When the guide URL experiment yields null, a fixed fallback URL is used, so
     * diamondsEarningGuideUrl is never null.
     */
    override fun getStreamerHistoryConfig(): StreamerHistoryConfig =
        StreamerHistoryConfig(
            isStreamerHistoryScreenEnabled = STREAMER_BROADCAST_HISTORY_ENABLED.isOn(config),
            diamondsEarningGuideUrl =
                STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL.getValue(config) ?:
                "https://youtu.be/TsDu_b34zOI"
        )

    /**
     * Building the profile config is handed to a helper that reads the same container.
     */
    override fun getStreamerProfileConfig(): StreamerProfileConfig =
        streamerProfileConfig(config)

    /**
     * The only place dpiSize is used: it goes to the container's subscription parser.
     */
    override fun getStreamerSubscriptionConfig(): StreamerSubscriptionConfig =
        config.parseSubscriptionsConfig(dpiSize)

    override fun getStreamerToolsMinDiamonds(): Int =
        STREAMER_TOOLS_MIN_DIAMONDS.getValue(config)

    override fun getStreamingCooldownCheckEnabled() = STREAMING_COOLDOWN.isOn(config)

    /**
     * May return null, since the experiment value is passed through as is with no fallback.
     */
    override fun getTermsOfServiceUrl(): String? = TERMS_OF_SERVICE_URL.getValue(config)

    /**
     * Returns a TmgToolsMenuConfig wrapped around the container instead of building the values
     * here.
     */
    override fun getToolsMenuConfig(): ToolsMenuConfig = TmgToolsMenuConfig(config)

    /**
     * The in-stream flag and the streamer-profile flag are independent, so either section can be
     * shown alone.
     */
    override fun getTopFansConfig() =
        TopFansConfig(
            isEnabledInStream = TOP_FANS_ENABLED_IN_STREAM.isOn(config),
            isTopFansSectionInStreamerProfileEnabled = TOP_FANS_ENABLED_IN_STREAMER_PROFILE.isOn(config)
        )

    /**
     * learnMoreUrl depends on two experiments: when TOP_GIFTER_ENABLED is off it is null whatever
     * the URL experiment holds, and when it is on the URL value is passed through. The feed-card
     * badge flag is read either way.
     */
    override fun getTopGifterConfig() =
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
    override fun getTopStreamerConfig() =
        TopStreamerConfig(
            isEnabled = TOP_STREAMER_ENABLED.isOn(config),
            learnMoreUrl = TOP_STREAMER_LEARN_MORE_URL.getValue(config)
        )

    /**
     * Both card types are converted from their raw strings with toDiscoverCardType. The two counts
     * are clamped at zero with max, so a configured -3 becomes 0 while 5 stays 5, and the config
     * never holds a negative count.
     */
    override fun getTrendingSpotlightMarqueeConfig(): TrendingSpotlightMarqueeConfig =
        TrendingSpotlightMarqueeConfig(
            isEnabled = TRENDING_SPOTLIGHT_MARQUEE_ENABLED.isOn(config),
            cardType = TRENDING_SPOTLIGHT_MARQUEE_CARD_TYPE.getValue(config).toDiscoverCardType(),
            fullscreenCardType = TRENDING_SPOTLIGHT_MARQUEE_FULL_SCREEN_CARD_TYPE.getValue(config).toDiscoverCardType(),
            showCardTitle = TRENDING_SPOTLIGHT_MARQUEE_SHOW_TITLE.isOn(config),
            viewAllCardVisible = TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_CARD_VISIBLE.isOn(config),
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
    override fun getVideoFeedConfig(): VideoFeedConfig =
        VideoFeedConfig(
            isAdvancedFiltersEnabledInVideoFeed = FEED_ADVANCED_FILTERS_ENABLED.isOn(config),
            videoFeedbackConfig = VideoFeedbackConfig(
                isFeedbackEnabledInVideoFeed = FEED_FEEDBACK_ENABLED.isOn(config),
                sendFeedbackDestination = getFeedbackDestination(),
                isFeedbackAllowedOnlyForEnglishUsers = FEED_FEEDBACK_ENGLISH_ONLY.isOn(config)
            ),
            isStreamerSearchEnabled = FEED_STREAMER_SEARCH_ENABLED.isOn(config),
            liveFeedConfig = CommonConverter.mapToLiveFeed(FEED_STREAMER_AGE_ENABLED_FOR_TABS.getValue(config)),
            isDistanceDisplayEnabled = IS_DISTANCE_DISPLAY_ENABLED.isOn(config)
        )

    /**
     * The non-null assertion requires the experiment to give a value; if it yields null, Kotlin
     * throws NullPointerException here.
     */
    override fun getVideoProfile(): String = VIDEO_PROFILE.getValue(config)!!

    /**
     * If the guest video profile experiment yields null, the fixed string "240P_3" is used, so
     * guestStreamingVideoProfile is never null.
     */
    override fun getViewerStreamingConfig() =
        ViewerStreamingConfig(
            guestStreamingVideoProfile = GUEST_STREAMING_VIDEO_PROFILE.getValue(config) ?: "240P_3",
            isGuestStreamingGuidelinesEnabled = GUEST_STREAMING_GUIDELINES_ENABLED.isOn(config)
        )

    /**
     * supportEmailInfoUrl uses a non-null assertion, so a null value throws here. The upsell times
     * are turned into milliseconds with TimeUnit: a modal delay of 5 seconds becomes 5,000 ms, and
     * a recheck of 3 days becomes 259,200,000 ms. Each Int is widened to Long before the
     * conversion.
     */
    override fun getVipConfig() = VipConfig(
        isProgressVisibleInSettings = VIP_SHOW_PROGRESS_IN_SETTINGS.isOn(config),
        isProgressVisibleInRechargeMenu = VIP_SHOW_PROGRESS_IN_RECHARGE_MENU.isOn(config),
        isUiDisabled = VIP_UI_DISABLED.isOn(config),
        isExpirationVisibleInBanner = VIP_SHOW_EXPIRATION_IN_BANNER.isOn(config),
        isRegularBadgeTextVisible = VIP_SHOW_REGULAR_BADGE_TEXT.isOn(config),
        isSupportEmailEnabled = VIP_SUPPORT_EMAIL_ENABLED.isOn(config),
        supportEmailInfoUrl = VIP_SUPPORT_EMAIL.getValue(config)!!,
        isGuestBoxDecorationEnabled = VIP_GUEST_BOX_DECORATION_ENABLED.isOn(config),
        isMultiGuestBoxDecorationEnabled = VIP_MULTI_GUEST_BOX_DECORATION_ENABLED.isOn(config),
        upsellConfig = VipUpsellConfig(
            isUpsellEnabled = VIP_UPSELL_ENABLED.isOn(config),
            modalShowDelayInMillis = TimeUnit.SECONDS.toMillis(VIP_UPSELL_MODAL_DELAY.getValue(config).toLong()),
            daysAfterModalRebuy = TimeUnit.DAYS.toMillis(VIP_UPSELL_MODAL_RECHECK.getValue(config).toLong())
        )
    )

    /**
     * The unlockable order keeps the configured sequence, but any entry that VipUnlockable.from
     * cannot map is dropped by mapNotNull. For example, a list of three names with one unknown
     * name gives two unlockables in their original order.
     */
    override fun getVipNotificationConfig(): VipNotificationConfig =
        VipNotificationConfig(
            isNotificationEnabled = VIP_NOTIFICATION_ENABLED.isOn(config),
            infoUrl = VIP_NOTIFICATION_INFO_URL.getValue(config),
            unlockableOrder = VIP_NOTIFICATION_UNLOCKABLE_ORDER
                .getValue(config)
                .mapNotNull { VipUnlockable.from(it) }
        )
    override fun isAgeDisplayEnabled(): Boolean = IS_AGE_DISPLAY_ENABLED.isOn(config)

    override fun isAutoNextEnabled(): Boolean = IS_AUTONEXT_ENABLED.isOn(config)

    /**
     * Does not read config at all; it returns whatever the LiveConfig interface's default gives.
     */
    override fun isBlockUsersListEnabled(): Boolean =
        super.isBlockUsersListEnabled()
    /**
     * Like the block-list getter above, this defers to the interface default and no experiment
     * here affects it.
     */
    override fun isBlockUsersSearchEnabled(): Boolean =
        super.isBlockUsersSearchEnabled()

    /**
     * Only a single flag decides whether broadcasters see sharing.
     */
    override fun isBroadcasterSharingEnabled(): Boolean =
        BROADCASTER_SHARING_ENABLED.isOn(config)

    override fun isChatNotifyNewCommentsEnabled() = CHAT_NOTIFY_NEW_COMMENTS_ENABLED.isOn(config)

    override fun isDiscoverTopSpotDecorationEnabled(): Boolean = DISCOVER_TOP_SPOT_DECORATION_ENABLED.isOn(config)

    /**
     * Reads the same experiment as the isDistanceDisplayEnabled field in getVideoFeedConfig, so
     * the two always match.
     */
    override fun isDistanceDisplayEnabled(): Boolean = IS_DISTANCE_DISPLAY_ENABLED.isOn(config)

    override fun isFavoriteBlastEnabled(): Boolean = FAVORITE_BLAST_ENABLED.isOn(config)

    override fun isFavoriteSuggestionsEnabled(): Boolean = FEED_FAVORITE_SUGGESTIONS_ENABLED.isOn(config)

    /**
     * The broadcaster and viewer counts use separate experiments, so each audience can be turned
     * on or off alone.
     */
    override fun isFavoritesCountOnStreamEnabledForBroadcaster(): Boolean =
        FAVORITES_COUNT_IN_STREAM_FOR_BROADCASTER.isOn(config)

    override fun isFavoritesCountOnStreamEnabledForViewer(): Boolean =
        FAVORITES_COUNT_IN_STREAM_FOR_VIEWER.isOn(config)

    override fun isFeaturedDecorationEnabled() = IS_FEATURED_DECORATION_ENABLED.isOn(config)

    override fun isGenderDisplayEnabled(): Boolean = IS_GENDER_DISPLAY_ENABLED.isOn(config)

    override fun isGiftValuePillEnabled() = GIFT_VALUE_PILL_ENABLED.isOn(config)

    override fun isHideIfNotEnoughDataEnabled() = IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED.isOn(config)

    override fun isLocationDisplayEnabled(): Boolean = IS_LOCATION_DISPLAY_ENABLED.isOn(config)

    /**
     * Each mini-profile moderation action (ban, bouncer removal, streamer removal) has its own
     * flag and is read independently.
     */
    override fun isMiniProfileBanEnabled() = MINI_PROFILE_BAN_ENABLED.isOn(config)

    override fun isMiniProfileBouncerRemoveFromStreamEnabled() =
        MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED.isOn(config)

    override fun isMiniProfileChatConfirmationEnabled() =
        MINI_PROFILE_CHAT_CONFIRMATION_ENABLED.isOn(config)

    override fun isMiniProfileChatGiftsEnabled(): Boolean = MINI_PROFILE_CHAT_GIFTS_ENABLED.isOn(config)

    override fun isMiniProfileStreamerRemoveFromStreamEnabled() =
        MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED.isOn(config)

    /**
     * Experiment keys are companion-level, so all TmgLiveConfig instances share them and only the
     * ConfigContainer differs between instances.
     */
    companion object {
        //region Experiments
        private val STREAM_DESCRIPTION_MAX_LENGTH =
            integerExperimentOf("live.streamDescription.maxDescriptionLength", 140)
        // Like every lateinit key below, this must be assigned before any getter reads it; reading
        // it first makes Kotlin throw UninitializedPropertyAccessException.
        private lateinit var STREAM_DESCRIPTION_ENABLED: BooleanExperiment
        // Read by getStreamerToolsMinDiamonds and returned as is, with no clamping.
        private lateinit var STREAMER_TOOLS_MIN_DIAMONDS: IntegerExperiment
        private lateinit var STREAMER_BROADCAST_HISTORY_ENABLED: BooleanExperiment
        // May yield null; getStreamerHistoryConfig then uses its fixed fallback URL.
        private lateinit var STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL: StringExperiment
        private lateinit var MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES: BooleanExperiment
        // Its raw value becomes the Option returned by getSpotlightTabTitle.
        private lateinit var LIVE_FEED_TAB_SPOTLIGHT_NAME: StringExperiment
        private lateinit var RECHARGE_MENU_SCREEN: BooleanExperiment
        private lateinit var STREAMING_COOLDOWN: BooleanExperiment
        // Paired with STATIC_GIFTS_IN_CHAT_TIMEFRAME to form a count-per-time-window limit.
        private lateinit var STATIC_GIFTS_ALLOWED_IN_CHAT: IntegerExperiment
        private lateinit var STATIC_GIFTS_IN_CHAT_TIMEFRAME: IntegerExperiment
        private lateinit var SHOUTOUTS_ENABLED: BooleanExperiment
        private lateinit var SHOUTOUTS_MIN_CHARACTER_COUNT: IntegerExperiment
        private lateinit var SHOUTOUTS_MAX_CHARACTER_COUNT: IntegerExperiment
        private lateinit var SHOUTOUTS_DISPLAY_TIMER: IntegerExperiment
        private lateinit var SHOUTOUTS_DELAY_TIMER: IntegerExperiment
        private lateinit var SHOUTOUTS_TOOLTIP_ENABLED: BooleanExperiment
        private lateinit var TOP_FANS_ENABLED_IN_STREAM: BooleanExperiment
        private lateinit var IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS: BooleanExperiment
        private lateinit var SCHEDULED_SHOWS_ENABLED: BooleanExperiment
        // A list experiment that is passed through as the scheduled-show menu order.
        private lateinit var SCHEDULED_SHOWS_MENU_ORDER: StringListExperiment
        private lateinit var SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED: BooleanExperiment
        // The min and max bounds for show names and descriptions are separate experiments, so
        // nothing here checks that min is at most max.
        private lateinit var SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_ERROR_HIGHLIGHTING: BooleanExperiment
        // Given in minutes and passed through without conversion, unlike SCHEDULED_SHOWS_DURATION.
        private lateinit var SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED: BooleanExperiment
        // Read as minutes and turned into milliseconds in getScheduledShowsConfig.
        private lateinit var SCHEDULED_SHOWS_DURATION: IntegerExperiment
        private lateinit var SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED: BooleanExperiment
        // The only key whose getter returns null straight to callers.
        private lateinit var TERMS_OF_SERVICE_URL: StringExperiment
        private lateinit var LIVE_START_BROADCAST_BUTTON_ENABLED: BooleanExperiment
        private lateinit var SPOTLIGHT_ENABLED: BooleanExperiment
        private lateinit var SPOTLIGHT_PLACEMENT_PILL_ENABLED: BooleanExperiment
        private lateinit var SPOTLIGHT_INFO_URL: StringExperiment
        // Stays in seconds; the spotlight config receives the unconverted value.
        private lateinit var SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS: IntegerExperiment
        private lateinit var SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED: BooleanExperiment
        // Also in seconds, for how long the score-increased tooltip is shown.
        private lateinit var SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS: IntegerExperiment
        //endregion Experiments
    }
}
