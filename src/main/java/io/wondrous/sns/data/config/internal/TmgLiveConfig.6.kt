/*
 * Exposes live-streaming settings by reading each one from the injected ConfigContainer through
 * experiment descriptors held in the companion object. Every descriptor pairs a config key with a
 * built-in default, and boolean descriptors carry only a key. Each property is a getter that reads
 * the container again on every access, so nothing is cached and a changed value shows up on the
 * next read. Grouped settings are assembled into fresh value objects on each call. A few values
 * are reshaped on the way out: seconds become milliseconds, strings become enums, and a list that
 * maps to empty falls back to its default.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.ConfigContainer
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
import io.wondrous.sns.data.config.MuteConfig
import io.wondrous.sns.data.config.NewStreamerIconConfig
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.config.StreamTaggingConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab
import java.util.concurrent.TimeUnit
import sns.live.subs.data.StreamPromptConfig
import sns.profile.converter.TmgProfileConverter

// Reads live-broadcast settings (tooltips, feeds, gifting, guests, heartbeat,
// filters, previews) from the config container.
internal class TmgLiveConfig(
    private val config: ConfigContainer
) : LiveConfig {
    /**
     * A new SnsHeartIcon is built on every read from two string descriptors, so there is no shared
     * instance to hold on to or compare by identity.
     */
    override val heartIcon: SnsHeartIcon
        get() = SnsHeartIcon(
            senderUrl = HEART_ICON_URL_SENDER.getValue(config),
            otherUrl = HEART_ICON_URL_OTHER.getValue(config)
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
                debugEnabled = FOR_YOU_DEBUG_PILL_ENABLED.isOn(config),
                fullScreenEnabled = FOR_YOU_PREVIEW_ENABLED.isOn(config),
                fullScreenEnabledForSmallScreens = FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN.isOn(config),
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
            startAfter =  GIFT_STREAKING_START_AFTER.getValue(config)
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
            giftProbability = FAVORITE_TOOLTIP_GIFT_PROBABILITY.getValue(config),
            watchProbability = FAVORITE_TOOLTIP_WATCH_PROBABILITY.getValue(config),
            watchDuration = FAVORITE_TOOLTIP_WATCH_DURATION.getValue(config),
            userRateLimitInterval = FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL.getValue(config),
            userRateLimitThreshold = FAVORITE_TOOLTIP_USER_RATE_LIMIT.getValue(config),
            rateLimitInterval = FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL.getValue(config),
            rateLimitThreshold = FAVORITE_TOOLTIP_RATE_LIMIT.getValue(config),
            likeProbability = FAVORITE_TOOLTIP_LIKE_PROBABILITY.getValue(config),
            likesCountThreshold = FAVORITE_TOOLTIP_LIKES_FOR_PROMPT.getValue(config)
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
            enabled = GUEST_STREAMING_ENABLED.isOn(config),
            videoProfile = GUEST_STREAMING_VIDEO_PROFILE.getValue(config)!!,
            guidelinesEnabled = GUEST_STREAMING_GUIDELINES_ENABLED.isOn(config),
            guestGiftingEnabled = GUEST_GIFTING_ENABLED.isOn(config),
            guestGiftingDismissAnimationEnabled = GUEST_GIFTING_DISMISS_ANIMATION_ENABLED.isOn(config),
            guestDisplayLayouts = getGuestDisplayLayouts(),
            muteConfig = MuteConfig(isEnabled = GUEST_MUTE_STREAMER_ENABLED.isOn(config)),
            newStreamerIconConfig = NewStreamerIconConfig(
                iconEnabled = GUEST_NEW_STREAMER_ICON_ENABLED.isOn(config),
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
            delay = Pair(HEARTBEAT_RATE_SEC.getValue(config), TimeUnit.SECONDS),
            incrementValue = HEARTBEAT_INCREMENT_SEC.getValue(config),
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
        get() = TimeUnit.SECONDS.toMillis(LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS.getValue(config))

    override val joinNotificationsConfig: JoinNotificationsConfig
        get() = JoinNotificationsConfig(
            viewerEnabled = JOIN_NOTIFICATIONS_FOR_VIEWER_ENABLED.isOn(config),
            bouncerEnabled = JOIN_NOTIFICATIONS_FOR_BOUNCER_ENABLED.isOn(config),
            topGifterEnabled = JOIN_NOTIFICATIONS_FOR_TOP_GIFTER_ENABLED.isOn(config),
            bossVipAvatarAnimationsEnabled = BOSS_VIP_AVATAR_ANIMATIONS_ENABLED.isOn(config)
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
                TimeUnit.SECONDS.toMillis(secs)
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
        get() = TimeUnit.SECONDS.toMillis(LIVE_FEED_TIME_TO_REFRESH_SECONDS.getValue(config))

    /**
     * All five bonus values are copied raw from their descriptors, with no unit conversion or
     * range checks.
     */
    override val liveBonusConfig: LiveBonusConfig
        get() = LiveBonusConfig(
            liveBonusEnabled = LIVE_BONUS_ENABLED.isOn(config),
            promotionName = LIVE_BONUS_PROMOTION_NAME.getValue(config),
            liveBonusSparklesAnimationDuration = LIVE_BONUS_SPARKLES_ANIMATION_DURATION.getValue(config),
            liveBonusPopupDelay = LIVE_BONUS_AVAILABLE_POPUP_DELAY.getValue(config),
            liveBonusTabAnimationRepeatCount = LIVE_BONUS_TAB_ANIMATION_REPEAT_COUNT.getValue(config)
        )

    /**
     * The gender and orientation option lists are passed through raw, while their defaults come
     * from helper methods in this class. The ethnicity strings are first converted by
     * TmgProfileConverter before they are stored.
     */
    override val liveFiltersConfig: LiveFiltersConfig
        get() = LiveFiltersConfig(
            nearMyAgeEnabled = LIVE_FILTERS_NEAR_MY_AGE_ENABLED.isOn(config),
            genderOptions = LIVE_AVAILABLE_GENDER_FILTERS.getValue(config),
            defaultGenderOption = defaultGenderFilter(),
            orientationOptions = LIVE_AVAILABLE_ORIENTATION_FILTERS.getValue(config),
            defaultOrientationOption = defaultOrientationFilter(),
            ethnicityOptions = TmgProfileConverter.convertEthnicityStrings(LIVE_AVAILABLE_ETHNICITY_FILTERS.getValue(config)),
            interestedInEnabled = LIVE_FILTERS_INTERESTED_IN_ENABLED.isOn(config)
        )

    /**
     * Only the legal placement is transformed, through toGravity. Every other onboarding value is
     * copied raw from its descriptor, and the delay and duration fields keep whatever unit the
     * config uses.
     */
    override val liveOnboardingConfig: LiveOnboardingConfig
        get() = LiveOnboardingConfig(
            dialogEnabled = LIVE_ONBOARDING_NUE_DIALOG_ENABLED.isOn(config),
            dialogDismissEnabled = LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE.isOn(config),
            legalEnabled = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED.isOn(config),
            legalPartnerPolicy = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL.getValue(config),
            legalLiveTosUrl = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL.getValue(
                config
            ),
            legalPlacement = toGravity(
                LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT.getValue(
                    config
                )
            ),
            streamerFirstGiftEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED.isOn(
                config
            ),
            streamerFirstGiftDelay = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION.getValue(
                config
            ),
            streamerFirstGiftDialogEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED.isOn(
                config
            ),
            streamerFirstGiftDialogDelay = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY.getValue(
                config
            ),
            viewerGiftingHintEnabled = LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED.isOn(config),
            viewerGiftingHintTriggerInterval = LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL.getValue(
                config
            ),
            viewerGiftingHintDuration = LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION.getValue(
                config
            ),
            viewerBattlesGiftingHintEnabled = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED.isOn(
                config
            ),
            viewerBattlesGiftingHintDelay = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY.getValue(
                config
            ),
            viewerBattlesGiftingShowAnimation = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED.isOn(
                config
            )
        )

    /**
     * The two second-based values are converted to milliseconds, so a time-since-seen of 30
     * becomes 30000. The flexible-preview maximum is a kotlin.time Duration and is reduced with
     * inWholeMilliseconds, which drops any fraction below one millisecond.
     */
    override val livePreviewConfig: LivePreviewConfig
        get() = LivePreviewConfig(
            previewEnabled = LIVE_PREVIEW_ENABLED.isOn(config),
            timeSinceSeen = TimeUnit.SECONDS.toMillis(
                LIVE_PREVIEW_TIME_SINCE_SEEN_SEC.getValue(
                    config
                )
            ),
            nueEnabled = LIVE_PREVIEW_NUE_ENABLED.isOn(config),
            nueInterval = TimeUnit.SECONDS.toMillis(
                LIVE_PREVIEW_NUE_INTERVAL_SEC.getValue(
                    config
                )
            ),
            onlyShowOnWifi = LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED.isOn(config),
            genericLivePreviewConfig = GenericLivePreviewConfig(
                flexibleLivePreview = FLEXIBLE_LIVE_PREVIEW_ENABLED.isOn(config),
                onlyShowPreviewOnWiFi = FLEXIBLE_LIVE_PREVIEW_ONLY_SHOW_ON_WIFI.isOn(config),
                maxVideoPreviewDuration = FLEXIBLE_LIVE_PREVIEW_MAX_VIDEO_DURATION.getValue(config).inWholeMilliseconds
            )
        )

    /**
     * The percentage, sample rate and frame counts are passed on unchanged, so any range checking
     * is left to LiveFaceDetectionConfig or its users.
     */
    override val liveFaceDetectionConfig: LiveFaceDetectionConfig
        get() = LiveFaceDetectionConfig(
            enabled = LIVE_FACE_DETECTION_ENABLED.isOn(config),
            minPercentageOfFaceInFrame = LIVE_FACE_DETECTION_MIN_PERCENTAGE_IN_FRAME.getValue(config),
            faceDetectionSampleRate = LIVE_FACE_DETECTION_SAMPLE_RATE.getValue(config),
            framesWithoutFaceBeforeReporting = LIVE_FACE_DETECTION_CONSECUTIVE_FRAMES_WITHOUT_FACE.getValue(
                config
            ),
            framesWithFaceBeforeResuming = LIVE_FACE_DETECTION_MIN_FRAMES_WITH_FACE_TO_RESUME.getValue(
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
            maxTags = LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS.getValue(config),
            redisplayEnabled = LIVE_STREAM_TAGGING_REDISPLAY_ENABLED.isOn(config),
            redisplayInterval = LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS.getValue(config),
            redisplayMessageInterval = LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT.getValue(config)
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
            onboardingTooltip = GOALS_ONBOARDING_TOOLTIP_ENABLED.isOn(config),
            streamerMenuTooltip = GOALS_STREAMER_MENU_TOOLTIP_ENABLED.isOn(config),
            autoHideDuration = GOALS_AUTO_HIDE_DURATION.getValue(config),
            targetConfig =  GoalsTargetConfig(
                initialAmount = GOALS_DIAMONDS_INITIAL_STEP_AMOUNT.getValue(config),
                increaseStepAmountAt = GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT.getValue(config),
                stepAmountMultiplier = GOALS_DIAMONDS_STEP_MULTIPLIER.getValue(config),
                maxTarget = GOALS_DIAMONDS_MAX.getValue(config)
            )
        )

    /**
     * The descriptors are immutable and shared by every TmgLiveConfig instance. Only the getters
     * above read them against a specific container.
     */
    companion object {
        // The sender and other heart icons have separate keys and defaults, so each can be
        // overridden on its own.
        private val HEART_ICON_URL_SENDER = StringExperiment(
            key = "tmg_live_heart_icon_url_sender",
            appTargetString = AppTargetString(default = "https://assets.example/shared/heart-outline-white.svg")
        )

        private val HEART_ICON_URL_OTHER = StringExperiment(
            key = "tmg_live_heart_icon_url_other",
            appTargetString = AppTargetString(default = "https://assets.example/shared/heart-solid-white.svg")
        )

        private val GOALS_ENABLED = BooleanExperiment(key = "tmg_live_goal_enabled")

        private val GOALS_CAN_CREATE = BooleanExperiment(key = "tmg_live_goal_can_create")

        private val GOALS_ONBOARDING_TOOLTIP_ENABLED = BooleanExperiment(key = "tmg_live_goal_onboarding_tooltip_enabled")

        private val GOALS_STREAMER_MENU_TOOLTIP_ENABLED = BooleanExperiment(key = "tmg_goal_streamer_menu_tooltip_enabled")

        private val GOALS_AUTO_HIDE_DURATION = IntegerExperiment(
            key = "tmg_live_goal_auto_hide_duration_sec",
            appTargetInteger = AppTargetInteger(default = 1)
        )

        private val GOALS_DIAMONDS_INITIAL_STEP_AMOUNT = IntegerExperiment(
            key = "tmg_live_goal_diamond_target_initial_step_amount",
            appTargetInteger = AppTargetInteger(default = 500)
        )

        // The annotation silences only the ConfigSchemaTypeMismatch lint check for this list
        // descriptor, whose default is written as one string. It does not change runtime behavior.
        @SuppressLint("ConfigSchemaTypeMismatch")
        private val GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT = StringListExperiment(
            key = "tmg_live_goal_diamond_target_increase_step_amount_at",
            appTargetString = AppTargetString(default = "5000, 10000")
        )

        private val GOALS_DIAMONDS_STEP_MULTIPLIER = IntegerExperiment(
            key = "tmg_live_goal_diamond_target_step_multiplier",
            appTargetInteger = AppTargetInteger(default = 5)
        )

        private val GOALS_DIAMONDS_MAX = IntegerExperiment(
            key = "tmg_live_goal_diamond_target_max",
            appTargetInteger = AppTargetInteger(default = 10_000)
        )

        private val GUESTS_IN_FEED_ENABLED = BooleanExperiment(key = "tmg_live_guests_in_feed_enabled")

        // The default order is TRENDING then NEW, stored as their toString values. The trailing
        // lambda receives a country code and returns a list with only VIDEOS for "KR", and null
        // for every other code.
        private val LIVE_FEED_TABS = StringListExperiment(
            key = "tmg_discover_live_feed_tab_order",
            appTargetString = AppTargetString(
                default = listOf(
                    LiveFeedTab.TRENDING,
                    LiveFeedTab.NEW
                ).map(LiveFeedTab::toString)
            ) { countryCode ->
                when (countryCode) {
                    "KR" -> listOf(
                        LiveFeedTab.VIDEOS,
                    )
                    else -> null
                }
            }
        )

        // By default HEART and HOST come first, stored as strings that feedStartActionsOrder maps
        // back through the converter.
        private val LIVE_FEED_ACTIONS_START = StringListExperiment(
            key = "tmg_live_feed_actions_start",
            appTargetString = AppTargetString(
                default = listOf(
                    LiveFeedAction.HEART,
                    LiveFeedAction.HOST
                ).map(LiveFeedAction::toString)
            )
        )

        // By default HOT_STREAK and CLONE come last, read by feedEndActionsOrder.
        private val LIVE_FEED_ACTIONS_END = StringListExperiment(
            key = "tmg_live_feed_actions_end",
            appTargetString = AppTargetString(
                default = listOf(
                    LiveFeedAction.HOT_STREAK,
                    LiveFeedAction.CLONE
                ).map(LiveFeedAction::toString)
            )
        )

        // The default "frame" resolves to FeedCardDecorationStyle.FRAME in
        // feedCardDecorationStyle.
        private val FEED_ITEM_DECORATION_STYLE = StringExperiment(
            key = "tmg_live_feed_item_decoration_style",
            appTargetString = AppTargetString(default = "frame")
        )

        private val FOR_YOU_PREVIEW_ENABLED = BooleanExperiment(key = "tmg_live_share_previews_for_you_enabled")

        private val FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN = BooleanExperiment(key = "tmg_live_share_previews_for_you_enabled_small_screen")

        // This string reaches ForYouConfig.previewSizeMode unparsed.
        private val FOR_YOU_PREVIEW_SIZE_MODE = StringExperiment(
            key = "tmg_live_share_previews_for_you_size_mode",
            appTargetString = AppTargetString(default = "normal")
        )

        private val FIRST_TIME_BUYER = BooleanExperiment(key = "tmg_live_first_time_buyer_enabled")

        private val GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED = BooleanExperiment(key = "tmg_live_gifter_name_and_gift_icon_highlight_enabled")

        private val GIFT_AUDIO_ENABLED_FOR_VIEWER = BooleanExperiment(key = "tmg_live_gift_audio_viewers_enabled")

        private val FAVORITE_TOOLTIP_ENABLED = BooleanExperiment(key = "tmg_live_streamer_favorite_tooltip_enabled")

        // The probability defaults are 75 for gift, 50 for watch and 20 for like. All three are
        // read by favoritesTooltipConfig.
        private val FAVORITE_TOOLTIP_GIFT_PROBABILITY = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_gift_probability",
            appTargetInteger = AppTargetInteger(default = 75)
        )

        private val FAVORITE_TOOLTIP_WATCH_PROBABILITY = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_watch_probability",
            appTargetInteger = AppTargetInteger(default = 50)
        )

        private val FAVORITE_TOOLTIP_WATCH_DURATION = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_watch_duration_seconds",
            appTargetInteger = AppTargetInteger(default = 600)
        )

        private val FAVORITE_TOOLTIP_LIKE_PROBABILITY = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_like_probability",
            appTargetInteger = AppTargetInteger(default = 20)
        )

        private val FAVORITE_TOOLTIP_LIKES_FOR_PROMPT = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_likes_for_prompt",
            appTargetInteger = AppTargetInteger(default = 5)
        )

        // The per-user interval default of 180 pairs with the per-user limit default of 1 that
        // follows.
        private val FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_user_rate_limit_interval",
            appTargetInteger = AppTargetInteger(default = 180)
        )

        private val FAVORITE_TOOLTIP_USER_RATE_LIMIT = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_user_rate_limit",
            appTargetInteger = AppTargetInteger(default = 1)
        )

        // The overall interval default of 10 pairs with the overall limit default of 3.
        private val FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_rate_limit_interval",
            appTargetInteger = AppTargetInteger(default = 10)
        )

        private val FAVORITE_TOOLTIP_RATE_LIMIT = IntegerExperiment(
            key = "tmg_live_streamer_favorite_tooltip_rate_limit",
            appTargetInteger = AppTargetInteger(default = 3)
        )

        private val GUEST_STREAMING_ENABLED = BooleanExperiment(key = "tmg_live_guest_streaming_enabled")

        // By default "480p_1" is used, and the map assigns "720p_5" to the three geo-tier keys.
        // guestStreamingConfig asserts the value read here is non-null.
        private val GUEST_STREAMING_VIDEO_PROFILE =
            StringExperiment(
                key = "tmg_live_guest_streaming_video_profile",
                appTargetString = AppTargetString(
                    default = "480p_1",
                    planetVariants = mapOf(
                        "geo-tier1" to "720p_5",
                        "geo-tier2" to "720p_5",
                        "geo-tier3" to "720p_5"
                    )
                )
            )

        private val GUEST_MUTE_STREAMER_ENABLED = BooleanExperiment(key = "tmg_guest_mute_streamer_enabled")

        private val GUEST_GIFTING_ENABLED = BooleanExperiment(key = "tmg_live_guest_gifting_enabled")

        private val GUEST_GIFTING_DISMISS_ANIMATION_ENABLED = BooleanExperiment(key = "tmg_live_guest_gifting_dismiss_animation_enabled")

        private val GUEST_STREAMING_GUIDELINES_ENABLED = BooleanExperiment(key = "tmg_live_guest_streaming_guidelines_enabled")

        // This flag feeds both the icon setting and the gate on the tooltip setting in
        // guestStreamingConfig.
        private val GUEST_NEW_STREAMER_ICON_ENABLED = BooleanExperiment(key = "tmg_live_guest_new_streamer_icon_enabled")

        // This flag alone cannot turn the tooltip on, because guestStreamingConfig ANDs it with
        // the icon flag.
        private val GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED = BooleanExperiment(key = "tmg_live_guest_new_streamer_icon_tooltip_enabled")

        private val GIFT_STREAKING_ENABLED = BooleanExperiment(key = "tmg_live_gift_streaking_enabled")

        // The default is 5, passed as giftsPerSecond.
        private val GIFT_STREAKING_GIFTS_PER_SECOND =
            IntegerExperiment(
                key = "tmg_live_gift_streaking_gifts_per_second",
                appTargetInteger = AppTargetInteger(default = 5)
            )

        // The default is 100, passed as startAfter.
        private val GIFT_STREAKING_START_AFTER =
            IntegerExperiment(
                key = "tmg_live_gift_streaking_start_after",
                appTargetInteger = AppTargetInteger(default = 100)
            )

        private val FOR_YOU_DEBUG_PILL_ENABLED = BooleanExperiment(key = "tmg_live_for_you_debug_pill_enabled")

        // The default comes from a BuildConfig field fixed at build time, and giftAssetBaseUrl
        // turns a null result into an empty string.
        private val GIFT_ASSET_BASE_URL = StringExperiment(
            key = "tmg_live_gift_asset_base_url",
            appTargetString = AppTargetString(default = BuildConfig.TMG_GIFT_ASSET_BASE_URL)
        )
    }
}
