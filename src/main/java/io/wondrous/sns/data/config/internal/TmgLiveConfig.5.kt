/*
 * Turns a ConfigContainer of experiment flags and values into the typed settings that the
 * LiveConfig interface exposes. Each public getter reads its experiments from the container at the
 * time of the call and builds a new value or settings object, so results follow whatever the
 * container holds then. The edit-my-details settings are the exception: they are built once, when
 * the object is constructed. The experiment handles are lateinit properties of the companion
 * object, shared by every instance, and must be assigned before any getter that reads them runs.
 * Private helpers map raw strings to enums or allowed values, with a fixed fallback for anything
 * unrecognised, and integer second counts become milliseconds where a setting needs them.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.AnnouncementsConfig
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
import io.wondrous.sns.data.config.ChatListMarqueeConfig
import io.wondrous.sns.data.config.ClaimCodeConfig
import io.wondrous.sns.data.config.ClickOnUserDisplay
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.DiamondMilestonesBattlesConfig
import io.wondrous.sns.data.config.DiamondMilestonesConfig
import io.wondrous.sns.data.config.DiamondMilestonesProfileConfig
import io.wondrous.sns.data.config.EditMyDetailsConfig
import io.wondrous.sns.data.config.FavoritesManagementConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.payments.PaymentType
import java.util.concurrent.TimeUnit
import sns.option.Option
import sns.option.toOption

/**
 * Every getter goes through the shared experiment handles with the injected config. Nothing is
 * cached apart from editMyDetailsConfig.
 */
class TmgLiveConfig(
    private val webApi: TmgWebApi,
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer
) : LiveConfig {

    /**
     * Evaluated once during construction, after config is assigned. Unlike the other getters,
     * later container changes do not reach this value.
     */
    private val editMyDetailsConfig = createEditMyDetails(config)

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

    override fun getEditMyDetailsConfig(): EditMyDetailsConfig {
        return editMyDetailsConfig
    }

    /**
     * A null URL is replaced with an empty string before it reaches webApi.sign, so sign always
     * receives a non-null argument.
     */
    override fun getCashRewardUrl(): String {
        return webApi.sign(CASH_REWARD_URL.getValue(config).orEmpty())
    }

    override fun getBroadcastSwipeMultiplePages(): Boolean = BROADCAST_SWIPE_MULTIPLE_PAGES.isOn(config)

    /**
     * The duration is stored in seconds but returned in milliseconds. A configured 30 gives 30000.
     */
    override fun getBackgroundPausedConfig(): BackgroundPauseConfig {
        return BackgroundPauseConfig(
            isEnabled = BACKGROUND_PAUSED_ENABLED.isOn(config),
            durationMillis = BACKGROUND_PAUSED_DURATION_SECONDS.getValue(config).let { TimeUnit.SECONDS.toMillis(it.toLong()) }
        )
    }

    override fun getCameraFlipEnabled(): Boolean = CAMERA_FLIP_ENABLED.isOn(config)

    override fun getAnnouncementTabs(): List<LiveFeedTab> {
        // The single configured tab value is wrapped in a one-element list so it can go through
        // the shared list converter.
        return CommonConverter.mapToLiveFeed(listOf(ANNOUNCEMENTS_TAB.getValue(config)))
    }

    override fun getBattlesTabTitle(): Option<String> {
        // The raw value is wrapped with toOption rather than replaced by a default here.
        return LIVE_FEED_TAB_BATTLES_NAME.getValue(config).toOption()
    }

    override fun getDiscoverTabTitle(): Option<String> {
        return LIVE_FEED_TAB_DISCOVER_NAME.getValue(config).toOption()
    }

    override fun getBouncersConfig() = BouncersConfig(
        isEnabled = BOUNCERS_ENABLED.isOn(config),
        clickOnBouncerDisplay = defaultClickOnBouncerDisplay()
    )

    override fun getAnnouncementsConfig() = AnnouncementsConfig(
        isModalEnabled = ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED.isOn(config),
        bannerScrollSpeed = ANNOUNCEMENTS_BANNER_SCROLL_SPEED.getValue(config)
    )

    override fun getChatListMarqueeConfig(): ChatListMarqueeConfig {
        // The !! on the marquee type throws a NullPointerException if that value is null. The date
        // and guest settings are read through new TmgNextDateConfig and TmgNextGuestConfig objects
        // built from the same container on every call.
        return ChatListMarqueeConfig(
            isEnabled = MARQUEE_CHAT_LIST_ENABLED.isOn(config),
            size = MARQUEE_CHAT_LIST_SIZE.getValue(config),
            minBroadcastCount = MARQUEE_CHAT_LIST_MIN_COUNT.getValue(config),
            type = MARQUEE_CHAT_LIST_TYPE.getValue(config)!!,
            addHeaders = MARQUEE_CHAT_LIST_HEADERS_ENABLED.isOn(config),
            displaySize = MARQUEE_CHAT_LIST_DISPLAY_SIZE.getValue(config),
            showBattles = MARQUEE_CHAT_LIST_SHOW_BATTLES.isOn(config),
            decorations = TmgNextDateConfig(config).marqueeConfig.decorationEnabled,
            showBlindDateFilterStreamers = TmgNextDateConfig(config).marqueeConfig.isBlindDateEnabled,
            showStreamerAge = MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED.isOn(config),
            guestDecorations = TmgNextGuestConfig(config).marqueeDecorationEnabled,
            useForYouEndpointAndHeader = MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER.isOn(config)
        )
    }

    override fun getChannelTokensEnabled(): Boolean {
        return CHANNEL_TOKENS_ENABLED.isOn(config)
    }

    override fun getCreditCardWebViewUrl(): String? {
        return CREDITCARD_WEBVIEW_URL.getValue(config)
    }

    /**
     * The assets base URL is passed through as read, with no fallback.
     */
    override fun getClaimCodeConfig() = ClaimCodeConfig(
        assetsBaseUrl = CLAIM_CODE_ASSETS_BASE_URL.getValue(config),
        shouldOpenLice = CLAIM_CODE_SHOULD_OPEN_LICE.isOn(config)
    )

    override fun getCodeOfConductURL(): String? {
        return CODE_OF_CONDUCT_URL.getValue(config)
    }

    override fun getFavoritesManagementConfig() = FavoritesManagementConfig(
        isOnFavoritesTabEnabled = LIVE_FAVORITES_MANAGEMENT_ON_FAVORITES_TAB_ENABLED.isOn(config)
    )

    override fun getFavoritesSearchEnabled() = LIVE_FAVORITES_MANAGEMENT_LIST_SEARCH_ENABLED.isOn(config)

    override fun getDiscoverFollowingBadgeEnabledByCardType(): List<DiscoverCardType> {
        return DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE.getValue(config).mapConfigToDiscoverCardType()
    }

    /**
     * All timing values here are passed on in seconds, unlike the bingo and background-pause
     * settings, which are converted to milliseconds.
     */
    override fun getDiamondMilestonesConfig() = DiamondMilestonesConfig(
        enabled = LIVE_DIAMOND_MILESTONES_ENABLED.isOn(config),
        viewerAutoDismissSeconds = LIVE_DIAMOND_MILESTONES_VIEWER_AUTO_DISMISS_SECONDS.getValue(config),
        screenshotDelaySeconds = LIVE_DIAMOND_MILESTONES_SCREENSHOT_DELAY_SECONDS.getValue(config),
        battles = DiamondMilestonesBattlesConfig(
            enabled = LIVE_DIAMOND_MILESTONES_BATTLES_ENABLED.isOn(config),
            viewerAutoDismissSeconds = LIVE_DIAMOND_MILESTONES_BATTLES_VIEWER_AUTO_DISMISS_SECONDS.getValue(config),
        ),
        profile = DiamondMilestonesProfileConfig(
            enabled = LIVE_DIAMOND_MILESTONES_PROFILE_ENABLED.isOn(config),
            limit = LIVE_DIAMOND_MILESTONES_PROFILE_LIMIT.getValue(config),
            initialPreviewLimit = LIVE_DIAMOND_MILESTONES_PROFILE_INITIAL_PREVIEW_LIMIT.getValue(config)
        )
    )

    override fun getBroadcastEndConfig() = BroadcastEndConfig(
        viewerSuggestionsEnabled = BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED.isOn(config),
        showFavoriteButton = BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED.isOn(config),
        modal = BroadcastEndConfig.ExtendedEndScreen(
            enabled = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED.isOn(config),
            aboutUserMaxLines = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES.getValue(config),
        )
    )

    /**
     * Each duration entry is parsed with String.toLong. An entry such as "3600" becomes 3600L, a
     * non-numeric entry throws NumberFormatException, and an empty list gives empty durations.
     */
    override fun getBlockConfig() = BlockConfig(
        streamerConfig = BlockConfigData(
            durations = STREAMER_BLOCK_DURATIONS.getValue(config).map(String::toLong)
        ),
        bouncerConfig = BlockConfigData(
            durations = BOUNCER_BLOCK_DURATIONS.getValue(config).map(String::toLong)
        )
    )

    override fun getBlockUsersListConfig() = BlockUsersListConfig(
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
    override fun getBingoConfig(): BingoConfig {
        return BingoConfig(
            isEnabled = LIVE_GIFT_BINGO_ENABLED.isOn(config),
            tooltipConfig = BingoTooltipConfig(
                isEnabled = LIVE_GIFT_BINGO_TOOLTIP_ENABLED.isOn(config)
            ),
            updateCardConfig = BingoCardUpdateConfig(
                isUpdateCardOnSendGiftEnabled = LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED.isOn(config),
                ttl = if (LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED.isOn(config)) {
                    TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC.getValue(config).toLong())
                } else {
                    // With update-on-open off, the TTL is fixed at 60 seconds (60000 ms), whatever
                    // the configured TTL holds.
                    TimeUnit.SECONDS.toMillis(60L)
                }
            ),
            icon = BingoIconConfig(
                showInContestTime = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC.getValue(config).toLong()),
                sparkleTime = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC.getValue(config).toLong()),
                persistTime = TimeUnit.SECONDS.toMillis(LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC.getValue(config).toLong())
            )
        )
    }

    /**
     * These handles are static, so every TmgLiveConfig instance shares them. Reading one before it
     * has been assigned throws UninitializedPropertyAccessException.
     */
    companion object {

        /**
         * Read on each getCashRewardUrl call, where a null value is replaced with an empty string.
         */
        private lateinit var CASH_REWARD_URL: StringExperiment
        private lateinit var BOUNCERS_ENABLED: BooleanExperiment
        /**
         * Its raw string is resolved by defaultClickOnBouncerDisplay, where everything except
         * "profile" means the mini profile.
         */
        private lateinit var BOUNCERS_CLICK_ON_USER_DISPLAY: StringExperiment
        private lateinit var CAMERA_FLIP_ENABLED: BooleanExperiment
        private lateinit var LIVE_FEED_TAB_BATTLES_NAME: StringExperiment
        private lateinit var ANNOUNCEMENTS_TAB: StringExperiment
        private lateinit var BROADCAST_SWIPE_MULTIPLE_PAGES: BooleanExperiment
        /**
         * Values outside "male" and "female" are reduced to "all" by defaultGenderFilter.
         */
        private lateinit var LIVE_DEFAULT_GENDER_FILTER: StringExperiment
        /**
         * Values outside the four recognised ones are reduced to "any" by
         * defaultOrientationFilter.
         */
        private lateinit var LIVE_DEFAULT_ORIENTATION_FILTER: StringExperiment
        private lateinit var BACKGROUND_PAUSED_ENABLED: BooleanExperiment
        /**
         * Holds seconds. getBackgroundPausedConfig multiplies this by 1000 for its millisecond
         * duration.
         */
        private lateinit var BACKGROUND_PAUSED_DURATION_SECONDS: IntegerExperiment
        private lateinit var GUEST_DISPLAY_ENABLED: BooleanExperiment
        /**
         * Each entry goes through convertGuestDisplay, but only while GUEST_DISPLAY_ENABLED is on.
         */
        private lateinit var GUEST_DISPLAY_LAYOUTS: StringListExperiment

        private lateinit var MARQUEE_CHAT_LIST_ENABLED: BooleanExperiment
        private lateinit var MARQUEE_CHAT_LIST_SIZE: IntegerExperiment
        /**
         * Passed unchanged into ChatListMarqueeConfig as minBroadcastCount.
         */
        private lateinit var MARQUEE_CHAT_LIST_MIN_COUNT: IntegerExperiment

        /**
         * Read only inside the fallback of getFeedbackDestination, where a null value throws
         * because of the !!.
         */
        private lateinit var FEED_FEEDBACK_EMAIL: StringExperiment
        private lateinit var BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED: BooleanExperiment
        /**
         * Passed unchanged as the maximum number of lines for the about-user text.
         */
        private lateinit var BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES: IntegerExperiment
        private lateinit var ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED: BooleanExperiment
        private lateinit var ANNOUNCEMENTS_BANNER_SCROLL_SPEED: IntegerExperiment
        /**
         * Its value takes precedence over the mailto address built from the feedback e-mail.
         */
        private lateinit var SEND_FEEDBACK_DESTINATION: StringExperiment

        private lateinit var CHANNEL_TOKENS_ENABLED: BooleanExperiment

        /**
         * Every entry must parse as a base-10 long for getBlockConfig to succeed.
         */
        private lateinit var STREAMER_BLOCK_DURATIONS: StringListExperiment
        /**
         * Subject to the same parsing rule as the streamer durations and mapped into
         * bouncerConfig.
         */
        private lateinit var BOUNCER_BLOCK_DURATIONS: StringListExperiment
        private lateinit var BLOCKED_USERS_LIST_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_LIST_SEARCH_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_LIST_SORT_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_UNBLOCK_ALL_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_BOUNCER_PILL_ENABLED: BooleanExperiment
        /**
         * Each of these six flags maps one-to-one onto a field of BlockUsersListConfig.
         */
        private lateinit var BLOCKED_USERS_EXPIRATION_PILL_ENABLED: BooleanExperiment

        private lateinit var BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED: BooleanExperiment
        private lateinit var BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED: BooleanExperiment

        // Bingo
        private lateinit var LIVE_GIFT_BINGO_ENABLED: BooleanExperiment
        private lateinit var LIVE_GIFT_BINGO_TOOLTIP_ENABLED: BooleanExperiment
        /**
         * Sets only the send-gift update flag. It does not affect the cache TTL.
         */
        private lateinit var LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED: BooleanExperiment
        /**
         * Selects between the configured cache TTL and the fixed 60-second TTL.
         */
        private lateinit var LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED: BooleanExperiment
        /**
         * Holds seconds and is ignored when LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED is off.
         */
        private lateinit var LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC: IntegerExperiment
        /**
         * This and the next two values are seconds, each converted to milliseconds in the
         * BingoIconConfig built by getBingoConfig.
         */
        private lateinit var LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC: IntegerExperiment
        private lateinit var LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC: IntegerExperiment
        private lateinit var LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC: IntegerExperiment
    }
}
