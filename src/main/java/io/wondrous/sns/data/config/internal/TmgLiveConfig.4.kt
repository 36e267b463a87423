/*
 * Binds every LiveConfig member to a keyed experiment built by one of the booleanExperimentOf,
 * integerExperimentOf, longExperimentOf, durationExperimentOf, stringExperimentOf or
 * stringListExperimentOf factories, each given a dotted key string and usually a fallback variant.
 * The experiment objects are private vals of the companion object, so they are created once when
 * the class is initialized and are shared by every TmgLiveConfig instance; each instance property
 * only holds a reference to one of them. Three members group several experiments:
 * pollsVariablePricingExperiment builds a new ChallengesPriceExperiment on every read, while
 * streaks and multiGuest are settings objects built once per instance at construction. No
 * experiment reads another, so the order of declarations only groups related settings and carries
 * no runtime meaning.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.durationExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.longExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.experiment.variant.IntegerVariant
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Keeps no mutable state: construction only copies references out of the companion, so creating
 * several instances is cheap and all of them see the same experiment objects. Changing a key or
 * fallback in the companion changes what the matching property reports for every instance at once,
 * and nothing here validates the values or checks that related settings agree with each other.
 */
class TmgLiveConfig : LiveConfig {

    // region Marquee
    override val isStreamDescriptionEnabled = STREAM_DESCRIPTION_ENABLED

    /**
     * Viewer side of the favorites count shown on a stream; it falls back to ON, one of the few
     * flags in this group that start enabled.
     */
    override val isFavoritesCountInStreamEnabledForViewer = FAVORITES_COUNT_IN_STREAM_FOR_VIEWER

    /**
     * Broadcaster side of the same count, read from its own key, so viewer and broadcaster can be
     * switched on or off independently of each other.
     */
    override val isFavoritesCountInStreamEnabledForBroadcaster = FAVORITES_COUNT_IN_STREAM_FOR_BROADCASTER

    /**
     * Master switch for the chat-list marquee; the count, size, type, header and battle settings
     * that follow are separate experiments, and nothing in this class makes them depend on this
     * flag.
     */
    override val isMarqueeChatListEnabled = MARQUEE_CHAT_LIST_ENABLED

    /**
     * Minimum count for the chat-list marquee; its fallback of 5 stays below the list-size
     * fallback of 10 declared right after it.
     */
    override val marqueeChatListMinCount = MARQUEE_CHAT_LIST_MIN_COUNT

    /**
     * Size of the chat-list marquee, twice the minimum count by default.
     */
    override val marqueeChatListSize = MARQUEE_CHAT_LIST_SIZE

    /**
     * Marquee type is a free string passed through unchanged; its fallback equals the first entry
     * of the default liveFeedTabs order.
     */
    override val marqueeChatListType = MARQUEE_CHAT_LIST_TYPE

    /**
     * Header toggle for the chat-list marquee, independent of the master switch.
     */
    override val marqueeChatListHeadersEnabled = MARQUEE_CHAT_LIST_HEADERS_ENABLED

    /**
     * Display size shares its fallback of 110 with marqueeNearbyDisplaySize, so the two marquees
     * look alike unless their keys are set differently.
     */
    override val marqueeChatListDisplaySize = MARQUEE_CHAT_LIST_DISPLAY_SIZE

    /**
     * Chat-list counterpart of marqueeNearbyShowBattles; the two read different keys under the
     * same fallback.
     */
    override val marqueeChatListShowBattles = MARQUEE_CHAT_LIST_SHOW_BATTLES

    /**
     * Chat-list counterpart of marqueeNearbyStreamerAgeEnabled, again read from a separate key.
     */
    override val marqueeChatListStreamerAgeEnabled = MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED

    /**
     * The property name drops the marquee prefix, yet it reads a key in the live.chatListMarquee
     * family, so it belongs to the chat-list marquee settings.
     */
    override val useForYouEndpointAndHeader = MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER

    /**
     * Master switch of the request marquee, whose keys sit in their own live.requestMarquee
     * family, separate from the chat-list marquee above.
     */
    override val isMarqueeRequestEnabled = MARQUEE_REQUEST_ENABLED

    /**
     * Number of cards in the request marquee; the fallback of 10 is twice the minimum-to-show
     * fallback below.
     */
    override val marqueeRequestNumberCardsShown = MARQUEE_REQUEST_NUMBER_CARDS_SHOWN

    /**
     * Minimum size before the request marquee shows, 5 by default.
     */
    override val marqueeRequestSizeMinToShow = MARQUEE_REQUEST_SIZE_MIN_TO_SHOW

    /**
     * Chat bubble toggle for request marquee cards; its bubble line limit comes from
     * marqueeRequestChatBubbleMaxLines.
     */
    override val marqueeRequestChatBubbleEnable = MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE

    /**
     * Read from the key live.requestMarquee.enableDeleteButton; the property name says Chat but
     * the key speaks of a delete button.
     */
    override val marqueeRequestChatDeleteEnable = MARQUEE_REQUEST_CHAT_DELETE_ENABLE

    /**
     * Line limit for the request marquee chat bubble, 2 by default, read regardless of whether the
     * bubble itself is enabled.
     */
    override val marqueeRequestChatBubbleMaxLines = MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES

    /**
     * Placement is a free string with fallback "end"; this class forwards it unchanged and checks
     * no allowed values.
     */
    override val marqueeRequestBatchPlacement = MARQUEE_REQUEST_BATCH_PLACEMENT
    //endregion

    override val streamerToolsEnabled = STREAMER_TOOLS_ENABLED

    /**
     * Lifetime-diamond threshold for the streamer tools menu; it is a separate experiment from
     * streamerToolsEnabled, so both must be consulted together to gate the menu.
     */
    override val streamerToolsMinLifetimeDiamonds = STREAMER_TOOLS_MIN_DIAMONDS

    /**
     * Block durations come as a list of strings, so any numeric reading of the entries happens
     * wherever the list is used, not here.
     */
    override val streamerBlockDurations = STREAMER_BLOCK_DURATIONS

    /**
     * Bouncer counterpart of streamerBlockDurations with the same fallback list but its own key,
     * so the two roles can be given different choices.
     */
    override val bouncerBlockDurations = BOUNCER_BLOCK_DURATIONS

    /**
     * Master switch of the blocked users list; search, sort, unblock-all and the two pills below
     * each have their own key.
     */
    override val blockedUsersListEnabled = BLOCKED_USERS_LIST_ENABLED

    /**
     * Search falls back to ON even though the list itself falls back to OFF, so enabling the list
     * alone already brings search.
     */
    override val blockedUsersListSearchEnabled = BLOCKED_USERS_LIST_SEARCH_ENABLED

    /**
     * Sort for the blocked users list, OFF unless its own key says otherwise.
     */
    override val blockedUsersListSortEnabled = BLOCKED_USERS_LIST_SORT_ENABLED

    /**
     * Unblock-all action for the blocked users list, controlled separately from the list switch.
     */
    override val blockedUsersListUnblockAllEnabled = BLOCKED_USERS_UNBLOCK_ALL_ENABLED

    /**
     * Bouncer pill on blocked users entries, read from key
     * live.blockUsersList.bouncerPill.enabled.
     */
    override val blockedUsersListBouncerPillEnabled = BLOCKED_USERS_BOUNCER_PILL_ENABLED

    /**
     * The property name ends in Enable, not Enabled; it reads the expiration pill key of the
     * blocked users list.
     */
    override val blockedUsersExpirationPillEnable = BLOCKED_USERS_EXPIRATION_PILL_ENABLED

    /**
     * Suggestions on the viewer end screen after a broadcast ends, OFF by default.
     */
    override val broadcastEndViewerSuggestionsEnabled = BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED

    /**
     * Favorite button inside end-screen suggestions falls back to ON, so it only matters once
     * broadcastEndViewerSuggestionsEnabled is switched on.
     */
    override val broadcastEndViewerShowFavoriteToSuggestedStreamersEnabled = BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED

    /**
     * Broadcast history switch for streamers; its learn-more link is the separate URL experiment
     * below.
     */
    override val streamerBroadcastHistoryEnabled = STREAMER_BROADCAST_HISTORY_ENABLED

    /**
     * Learn-more link for broadcast history, with a fixed address as fallback in the companion.
     */
    override val streamerBroadcastHistoryGuideLearnMoreUrl = STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL

    /**
     * New-comment notification in chat, OFF by default.
     */
    override val chatNotifyNewCommentsEnabled = CHAT_NOTIFY_NEW_COMMENTS_ENABLED

    /**
     * Join notifications are split by role into viewer, bouncer and top gifter flags, each with
     * its own key.
     */
    override val joinNotificationsForViewerEnabled = JOIN_NOTIFICATIONS_FOR_VIEWER_ENABLED

    /**
     * Bouncer join notification flag, independent of the viewer flag above.
     */
    override val joinNotificationsForBouncerEnabled = JOIN_NOTIFICATIONS_FOR_BOUNCER_ENABLED

    /**
     * Top gifter join notification flag, also independent.
     */
    override val joinNotificationsForTopGifterEnabled = JOIN_NOTIFICATIONS_FOR_TOP_GIFTER_ENABLED

    /**
     * Named for join animations but backed by BOSS_VIP_AVATAR_ANIMATIONS_ENABLED, which reads a
     * key in the live.joinNotifications family.
     */
    override val bossVIPJoinAnimationsEnabled = BOSS_VIP_AVATAR_ANIMATIONS_ENABLED

    /**
     * Heart icon for the sending user; the companion declares it with an explicit null fallback,
     * so no default URL is supplied here.
     */
    override val heartIconUrlSender = HEART_ICON_URL_SENDER

    /**
     * Heart icon for other users, also with an explicit null fallback and a separate key.
     */
    override val heartIconUrlOther = HEART_ICON_URL_OTHER

    /**
     * User warnings switch, OFF by default.
     */
    override val userWarningEnabled = USER_WARNINGS_ENABLED

    /**
     * Polls master switch; the pricing, button ordering and timing settings below are separate
     * experiments.
     */
    override val pollsEnabled = POLLS_ENABLED

    /**
     * Private and absent from LiveConfig; only the getter of pollsVariablePricingExperiment reads
     * it.
     */
    private val pollsVariablePricingEnabled = POLLS_VARIABLE_VOTE_PRICING_ENABLED

    /**
     * Private starting price for variable poll pricing; only the getter below reads it.
     */
    private val pollsInitialVariablePrice = POLLS_INITIAL_VARIABLE_VOTE_PRICE

    /**
     * The custom getter builds a new ChallengesPriceExperiment from the two private fields on
     * every access, so two reads never return the same wrapper object, although the wrapped
     * experiments are always the same shared companion instances.
     */
    override val pollsVariablePricingExperiment: ChallengesPriceExperiment
        get() = ChallengesPriceExperiment(
            isEnabled = pollsVariablePricingEnabled,
            initialPrice = pollsInitialVariablePrice
        )

    /**
     * Default button order comes from LiveVideoButtons.POLLS_STREAMER_BUTTONS_DEFAULT_SORT, so the
     * fallback list is maintained in that shared constant rather than here.
     */
    override val pollsStreamerButtons = POLLS_STREAMER_BUTTONS

    /**
     * Overflow button order, defaulting to
     * LiveVideoButtons.POLLS_STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT.
     */
    override val pollsStreamerOverflowButtons = POLLS_STREAMER_OVERFLOW_BUTTONS

    /**
     * Settings button order, defaulting to
     * LiveVideoButtons.POLLS_STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT.
     */
    override val pollsStreamerSettingsButtons = POLLS_STREAMER_SETTINGS_BUTTONS

    /**
     * Backed by the key live.polls.autoDismissCompletedPollDuration, which names the completed
     * poll; the companion name says seconds.
     */
    override val pollAutoDismissDuration = POLLS_AUTO_DISMISS_SECONDS

    /**
     * Poll timer length, read from a key that states seconds, 90 by default.
     */
    override val pollTimerDuration = POLLS_TIMER_DURATION_TIME_SECONDS

    /**
     * Goals master switch; creation rights, tooltips and the diamond target steps below are
     * separate experiments.
     */
    override val goalsEnabled = GOALS_ENABLED

    /**
     * Whether goals can be created, read apart from goalsEnabled.
     */
    override val goalsCanCreate = GOALS_CAN_CREATE

    /**
     * Goals onboarding tooltip, OFF by default.
     */
    override val goalsOnboardingTooltipEnabled = GOALS_ONBOARDING_TOOLTIP_ENABLED

    /**
     * Goals tooltip in the streamer menu, OFF by default.
     */
    override val goalsStreamerMenuTooltipEnabled = GOALS_STREAMER_MENU_TOOLTIP_ENABLED

    /**
     * Auto-hide duration for goals, an integer with fallback 5 and no unit in its key.
     */
    override val goalsAutoHideDuration = GOALS_AUTO_HIDE_DURATION

    /**
     * Starting step for diamond goal targets; together with the next three members it describes
     * how targets step up to the maximum.
     */
    override val goalsDiamondsInitialStepAmount = GOALS_DIAMONDS_INITIAL_STEP_AMOUNT

    /**
     * Thresholds are strings, so they must be parsed before any numeric comparison with the step
     * amount or the maximum.
     */
    override val goalsDiamondsIncreaseStepAmountAt = GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT

    /**
     * Multiplier for the diamond goal step, an integer read from key
     * live.goals.target.diamonds.increaseStepMultiplier.
     */
    override val goalsDiamondsStepMultiplier = GOALS_DIAMONDS_STEP_MULTIPLIER

    /**
     * Upper bound on diamond goal targets; nothing here checks it against the thresholds or the
     * step.
     */
    override val goalsDiamondsMax = GOALS_DIAMONDS_MAX

    /**
     * Guests shown in the feed; the companion gives no explicit fallback, so the factory's own
     * default applies.
     */
    override val guestsInFeedEnabled = GUESTS_IN_FEED_ENABLED

    /**
     * Live preview master switch; its time-since-seen, onboarding and Wi-Fi settings are separate
     * experiments.
     */
    override val livePreviewEnabled = LIVE_PREVIEW_ENABLED

    /**
     * Time since a stream was last seen before preview applies, in seconds by the key name.
     */
    override val livePreviewTimeSinceSeen = LIVE_PREVIEW_TIME_SINCE_SEEN_SEC

    /**
     * New user experience for live preview, read from key
     * live.livePreview.newUserExperienceEnabled.
     */
    override val livePreviewNueEnabled = LIVE_PREVIEW_NUE_ENABLED

    /**
     * Interval for the live preview new user experience, in seconds by key name.
     */
    override val livePreviewNueInterval = LIVE_PREVIEW_NUE_INTERVAL_SEC

    /**
     * Wi-Fi restriction for the standard live preview, separate from the flexible preview's own
     * Wi-Fi flag.
     */
    override val livePreviewOnlyShowOnWifi = LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED

    /**
     * Flexible live preview uses its own live.livePreview.flexible keys, apart from the standard
     * preview settings above.
     */
    override val flexibleLivePreviewEnabled = FLEXIBLE_LIVE_PREVIEW_ENABLED

    /**
     * Wi-Fi restriction for the flexible preview only.
     */
    override val flexibleLivePreviewOnlyShowOnWifi = FLEXIBLE_LIVE_PREVIEW_ONLY_SHOW_ON_WIFI

    /**
     * The only Duration-typed member here; the companion builds it with durationExperimentOf.
     */
    override val flexibleLivePreviewMaxVideoDuration = FLEXIBLE_LIVE_PREVIEW_MAX_VIDEO_DURATION

    /**
     * Nearby marquee master switch; distance, counts, sizes and display options follow as separate
     * experiments.
     */
    override val marqueeNearbyEnabled = MARQUEE_NEARBY_ENABLED

    /**
     * Maximum distance for the nearby marquee; the key name ends in KM.
     */
    override val marqueeNearbyMaximumDistance = MARQUEE_NEARBY_MAX_DISTANCE

    /**
     * Minimum count for the nearby marquee, the same fallback of 5 as the chat-list marquee.
     */
    override val marqueeNearbyMinCount = MARQUEE_NEARBY_MIN_COUNT

    /**
     * Nearby marquee size falls back to 20, double the chat-list marquee size.
     */
    override val marqueeNearbySize = MARQUEE_NEARBY_SIZE

    /**
     * Shares the fallback of 110 with marqueeChatListDisplaySize.
     */
    override val marqueeNearbyDisplaySize = MARQUEE_NEARBY_DISPLAY_SIZE

    /**
     * Battles in the nearby marquee, read from key live.nearbyMarquee.showBattles.
     */
    override val marqueeNearbyShowBattles = MARQUEE_NEARBY_SHOW_BATTLES

    /**
     * Streamer age in the nearby marquee, read from key live.nearbyMarquee.streamerAgeEnabled.
     */
    override val marqueeNearbyStreamerAgeEnabled = MARQUEE_NEARBY_STREAMER_AGE_ENABLED

    /**
     * Backed by key live.miniProfile.minFavoritesToShow, so this threshold belongs to the mini
     * profile family despite its broader name.
     */
    override val minFavoritesToShowMiniProfileButton = MIN_FAVORITES_TO_SHOW

    /**
     * Chat gifts from the mini profile, OFF by default.
     */
    override val miniProfileChatGiftsEnabled = MINI_PROFILE_CHAT_GIFTS_ENABLED

    /**
     * Chat confirmation from the mini profile falls back to ON.
     */
    override val miniProfileChatConfirmationEnabled = MINI_PROFILE_CHAT_CONFIRMATION_ENABLED

    /**
     * Minimum viewer experience points to show in the mini profile; the key is
     * live.miniProfile.minViewerExperiencePointsShow.
     */
    override val miniProfileMinViewerExpPointsToShow = MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW

    /**
     * Photo messages from the streamer's mini profile, OFF by default.
     */
    override val miniProfileStreamerCanSendPhotoMessages = MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES

    /**
     * Backed by key live.miniProfile.tapPhotoToOpenGallery.
     */
    override val miniProfileOpenGalleryEnabled = OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED

    /**
     * Backed by key live.miniProfile.adminBanEnabled.
     */
    override val miniProfileBanEnabled = MINI_PROFILE_BAN_ENABLED

    /**
     * VIP decoration on the mini profile, OFF by default.
     */
    override val miniProfileVipDecorationEnabled = MINI_PROFILE_VIP_DECORATION_ENABLED

    /**
     * Despite the Enabled in its name this is a string experiment, not a boolean, and it has no
     * explicit fallback.
     */
    override val miniProfileCustomContentEnabledByNetwork = MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK

    /**
     * Backed by key live.miniProfile.showBlockAndReport; the "on top" part of the name is not in
     * the key.
     */
    override val miniProfileShowBlockAndReportButtonsOnTop = MINI_PROFILE_SHOW_BLOCK_ON_TOP

    /**
     * Backed by key live.miniProfile.hostAppProfileEnabled.
     */
    override val hostAppProfileFromMiniProfileEnabled = HOST_APP_PROFILE_FROM_MINI_PROFILE_ENABLED

    /**
     * Remove-from-stream action for streamers; bouncers have the separate flag below.
     */
    override val miniProfileStreamerRemoveFromStreamEnabled = MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED

    /**
     * Bouncer counterpart of the remove-from-stream flag, with its own key.
     */
    override val miniProfileBouncerRemoveFromStreamEnabled = MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED

    /**
     * Order of feed tabs as a list of tab identifiers.
     */
    override val liveFeedTabs = LIVE_FEED_TABS

    /**
     * Header actions placed at the start of the live feed header.
     */
    override val liveFeedHeaderActionsStart = LIVE_FEED_ACTIONS_START

    /**
     * Header actions placed at the end of the live feed header; empty by default.
     */
    override val liveFeedHeaderActionsEnd = LIVE_FEED_ACTIONS_END

    /**
     * Discover tab name comes from a string experiment with no explicit fallback.
     */
    override val discoverTabName = LIVE_FEED_TAB_DISCOVER_NAME

    /**
     * Battles tab name, a string experiment with no explicit fallback.
     */
    override val battlesTabName = LIVE_FEED_TAB_BATTLES_NAME

    /**
     * Spotlight tab name, a string experiment with no explicit fallback.
     */
    override val spotlightTabName = LIVE_FEED_TAB_SPOTLIGHT_NAME

    /**
     * Item decoration style is a free string with fallback "frame".
     */
    override val feedItemDecorationStyle = FEED_ITEM_DECORATION_STYLE

    /**
     * Named for an announcement campaign title but backed by key live.tabs.bannerTab, with an
     * explicit null fallback.
     */
    override val announcementCampaignTitle = ANNOUNCEMENTS_TAB

    /**
     * The trending spotlight marquee flags below are all created without an explicit fallback, so
     * each takes the factory's default.
     */
    override val trendingSpotlightMarqueeEnabled = TRENDING_SPOTLIGHT_MARQUEE_ENABLED

    /**
     * Title visibility of the trending spotlight marquee.
     */
    override val trendingSpotlightMarqueeShowTitleEnabled = TRENDING_SPOTLIGHT_MARQUEE_SHOW_TITLE

    /**
     * Whether a view-all card is shown last in the trending spotlight marquee.
     */
    override val trendingSpotlightMarqueeViewAllLastCardVisibleEnabled = TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_CARD_VISIBLE

    /**
     * Whether a view-all header is shown on the trending spotlight marquee.
     */
    override val trendingSpotlightMarqueeViewAllHeaderVisibleEnabled = TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_HEADER_VISIBLE

    /**
     * Card type string for the trending spotlight marquee, no explicit fallback.
     */
    override val trendingSpotlightMarqueeCardType = TRENDING_SPOTLIGHT_MARQUEE_CARD_TYPE

    /**
     * Card type string for the full-screen trending spotlight view, read from its own key.
     */
    override val trendingSpotlightMarqueeFullScreenCardType = TRENDING_SPOTLIGHT_MARQUEE_FULL_SCREEN_CARD_TYPE

    /**
     * Maximum visible items of the trending spotlight marquee; the fallback of 10 stays above the
     * minimum of 4 below.
     */
    override val trendingSpotlightMarqueeMaxVisibleItemsCount = TRENDING_SPOTLIGHT_MARQUEE_MAX_VISIBLE_ITEMS_COUNT

    /**
     * Minimum items before the trending spotlight marquee shows at all.
     */
    override val trendingSpotlightMarqueeMinItemsCountToShowMarquee = TRENDING_SPOTLIGHT_MARQUEE_MIN_ITEMS_COUNT_TO_SHOW_MARQUEE

    /**
     * For You preview switch; a separate flag covers small screens.
     */
    override val forYouPreviewEnabled = FOR_YOU_PREVIEW_ENABLED

    /**
     * Small-screen For You preview, read apart from the general switch.
     */
    override val forYouPreviewEnabledForSmallScreen = FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN

    /**
     * Named previewType but backed by key live.forYou.preview.sizeMode, a string with explicit
     * null fallback.
     */
    override val previewType = FOR_YOU_PREVIEW_SIZE_MODE

    /**
     * Despite the name this is a boolean flag, read from key
     * live.tabbedRechargeMenuScreen.enabled.
     */
    override val rechargeMenuScreen = RECHARGE_MENU_SCREEN

    /**
     * Payment type order for the tabbed recharge menu, a list of type identifiers.
     */
    override val rechargeMenuPaymentTypes = PAYMENT_TYPES

    /**
     * Default selected payment type; nothing here checks that it appears in
     * rechargeMenuPaymentTypes.
     */
    override val rechargeMenuDefaultPaymentTypeSelected = PAYMENT_TYPE_DEFAULT_SELECTED

    /**
     * Released features list under key live.releasedFeatures, empty by default.
     */
    override val releasedFeatures = RELEASED_FEATURES

    /**
     * Web view address for one payment type, no explicit fallback.
     */
    override val paypalWebViewUrl = PAYPAL_WEBVIEW_URL

    /**
     * Web view address for card payments, no explicit fallback.
     */
    override val creditCardWebViewUrl = CREDITCARD_WEBVIEW_URL

    /**
     * Top gifter master switch; the feed badge and learn-more link are separate.
     */
    override val topGifterEnabled = TOP_GIFTER_ENABLED

    /**
     * Top gifter badge on feed cards, OFF by default.
     */
    override val topGifterFeedCardBadgeEnabled = TOP_GIFTER_IS_FEED_CARD_BADGE_ENABLED

    /**
     * Backed by key live.startBroadcast.cameraFlipEnabled.
     */
    override val cameraFlipEnabled = CAMERA_FLIP_ENABLED

    /**
     * Learn-more link for top gifter, no explicit fallback.
     */
    override val topGifterLearnMoreUrl = TOP_GIFTER_LEARN_MORE_URL

    /**
     * Loading screen delay without a unit in its key; the millisecond variant below is a separate
     * experiment.
     */
    override val loadingScreenDelay = LOADING_SCREEN_DELAY

    /**
     * Loading screen delay in milliseconds, read from its own key; both delays fall back to 0.
     */
    override val loadingScreenDelayMillis = LOADING_SCREEN_DELAY_MILLIS

    /**
     * Say-hi in the new mini profile design, OFF by default.
     */
    override val miniProfileNewDesignSayHiEnabled = MINI_PROFILE_NEW_DESIGN_SAY_HI

    /**
     * Named streamingCooldownEnabled but backed by key live.streamingGuidelinesEnabled.
     */
    override val streamingCooldownEnabled = STREAMING_COOLDOWN

    /**
     * Photo requirement for streaming falls back to ON.
     */
    override val requirePhotoToStream = REQUIRE_PHOTO_TO_STREAM

    /**
     * Backed by key live.modbot.viewer.enabled.
     */
    override val modBotViewerEnabled = MODBOT_VIEWER_ENABLED

    /**
     * First-time buyer feature, OFF by default.
     */
    override val isFirstTimeBuyerEnabled = FIRST_TIME_BUYER

    /**
     * Report confirmation, OFF by default.
     */
    override val isReportConfirmationEnabled = REPORT_CONFIRMATION_ENABLED

    /**
     * Number of static gifts allowed in chat, paired with the timeframe below.
     */
    override val staticGiftsAllowedInChat = STATIC_GIFTS_ALLOWED_IN_CHAT

    /**
     * Timeframe that goes with staticGiftsAllowedInChat.
     */
    override val staticGiftsInChatTimeframe = STATIC_GIFTS_IN_CHAT_TIMEFRAME

    /**
     * Highlight of gifter name and gift icon, OFF by default.
     */
    override val gifterNameAndGiftIconHighlightEnabled = GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED

    /**
     * Swiping across multiple broadcast pages, OFF by default.
     */
    override val isBroadcastSwipeMultiplePagesEnabled = BROADCAST_SWIPE_MULTIPLE_PAGES

    /**
     * Cooldown for the lo-fi animation toast, in seconds by its name.
     */
    override val loFiAnimationToastCoolDownSeconds = LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS

    /**
     * "Do not show" option for the mystery wheel, OFF by default.
     */
    override val mysteryWheelDoNotShowEnabled = MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED

    /**
     * Near-my-age filter, OFF by default.
     */
    override val filtersNearMyAgeEnabled = LIVE_FILTERS_NEAR_MY_AGE_ENABLED

    /**
     * Available ethnicity filters, a string list with no explicit fallback.
     */
    override val filtersEthnicities = LIVE_AVAILABLE_ETHNICITY_FILTERS

    /**
     * Interested-in filter falls back to ON.
     */
    override val filtersInterestedInEnabled = LIVE_FILTERS_INTERESTED_IN_ENABLED

    /**
     * Live feed refresh switch; the interval below is read separately.
     */
    override val refreshLiveFeedFeatureEnabled = LIVE_FEED_REFRESH_ENABLED

    /**
     * Backed by key live.liveFeedRefresh.backToFeedIntervalSeconds.
     */
    override val timeToRefreshLiveFeedInSeconds = LIVE_FEED_TIME_TO_REFRESH_SECONDS

    /**
     * One of the few keys outside the live. namespace: levels.viewer.overflowMenuButtonEnabled.
     */
    override val viewerLevelOverflowMenuButtonEnabled = LIVE_VIEWER_LEVEL_OVERFLOW_MENU_BUTTON_ENABLED

    /**
     * Gift value pill, OFF by default.
     */
    override val giftValuePillEnabled = GIFT_VALUE_PILL_ENABLED

    /**
     * Named autonextSetting; its key is live.autonext.enabled and it falls back to ON.
     */
    override val autonextSetting = IS_AUTONEXT_ENABLED

    /**
     * Favorite blast, OFF by default.
     */
    override val favoriteBlastEnabled = FAVORITE_BLAST_ENABLED

    /**
     * Gender filter options; the default filter is a separate experiment.
     */
    override val availableGenderFilters = LIVE_AVAILABLE_GENDER_FILTERS

    /**
     * Default gender filter; nothing here checks that it is among availableGenderFilters.
     */
    override val defaultGenderFilter = LIVE_DEFAULT_GENDER_FILTER

    /**
     * Orientation filter options; the default is a separate experiment.
     */
    override val availableOrientationFilters = LIVE_AVAILABLE_ORIENTATION_FILTERS

    /**
     * Default orientation filter, not checked against availableOrientationFilters.
     */
    override val defaultOrientationFilter = LIVE_DEFAULT_ORIENTATION_FILTER

    /**
     * Bouncers master switch, OFF by default.
     */
    override val bouncersEnabled = BOUNCERS_ENABLED

    /**
     * A string experiment, not a flag, with no explicit fallback.
     */
    override val bouncersClickOnUserDisplay = BOUNCERS_CLICK_ON_USER_DISPLAY

    /**
     * Gift audio on the viewer side, OFF by default.
     */
    override val viewerSideGiftAudioEnabled = GIFT_AUDIO_ENABLED_FOR_VIEWER

    /**
     * Heartbeat switch falls back to ON; rate and increment are separate experiments.
     */
    override val heartbeatEnabled = HEARTBEAT_ENABLED

    /**
     * Heartbeat rate, the only long-typed experiment in this class.
     */
    override val heartbeatRate = HEARTBEAT_RATE_SEC

    /**
     * Heartbeat increment, an integer experiment, in seconds by name.
     */
    override val heartbeatIncrement = HEARTBEAT_INCREMENT_SEC

    /**
     * Shoutouts master switch; character limits, timers and tooltip follow as separate
     * experiments.
     */
    override val isShoutoutsEnabled = SHOUTOUTS_ENABLED

    /**
     * Lower character bound for shoutouts; nothing here checks it against the upper bound.
     */
    override val shoutoutsMinCharacterCount = SHOUTOUTS_MIN_CHARACTER_COUNT

    /**
     * Upper character bound for shoutouts.
     */
    override val shoutoutsMaxCharacterCount = SHOUTOUTS_MAX_CHARACTER_COUNT

    /**
     * Display timer for shoutouts, no unit in its key.
     */
    override val shoutoutsDisplayTimer = SHOUTOUTS_DISPLAY_TIMER

    /**
     * Delay timer for shoutouts, no unit in its key.
     */
    override val shoutoutsDelayTimer = SHOUTOUTS_DELAY_TIMER

    /**
     * Shoutouts tooltip, OFF by default.
     */
    override val shoutoutsTooltipEnabled = SHOUTOUTS_TOOLTIP_ENABLED

    /**
     * Favorite prompt switch falls back to ON; the probabilities, thresholds and rate limits below
     * are separate experiments.
     */
    override val isFavoritePromptEnabled = FAVORITE_TOOLTIP_ENABLED

    /**
     * Probability of the favorite prompt after a gift, an integer.
     */
    override val probabilityOfShowingFavoritePromptOnGift = FAVORITE_TOOLTIP_GIFT_PROBABILITY

    /**
     * Probability of the favorite prompt after a long watch; the watch length is
     * favoritePromptWatchDurationInSeconds.
     */
    override val probabilityOfShowingFavoritePromptOnLongWatch = FAVORITE_TOOLTIP_WATCH_PROBABILITY

    /**
     * Watch length that counts as long for the favorite prompt, in seconds by name.
     */
    override val favoritePromptWatchDurationInSeconds = FAVORITE_TOOLTIP_WATCH_DURATION

    /**
     * Probability of the favorite prompt after likes; the like count is the next member.
     */
    override val probabilityOfShowingFavoritePromptOnLikes = FAVORITE_TOOLTIP_LIKE_PROBABILITY

    /**
     * Number of sent likes for the favorite prompt, backed by key
     * live.favoritePrompt.numSentLikesForFavoritePrompt.
     */
    override val favoritePromptNumberOfLikesForPrompt = FAVORITE_TOOLTIP_LIKES_FOR_PROMPT

    /**
     * Per-user rate limit window for the favorite prompt, in seconds by name.
     */
    override val favoritePromptPerUserRateLimitIntervalInSeconds = FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL

    /**
     * Per-user rate limit count that goes with the window above.
     */
    override val favoritePromptPerUserRateLimit = FAVORITE_TOOLTIP_USER_RATE_LIMIT

    /**
     * Per-stream rate limit window, read from its own key.
     */
    override val favoritePromptPerStreamRateLimitIntervalInSeconds = FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL

    /**
     * Per-stream rate limit count that goes with the window above.
     */
    override val favoritePromptPerStreamRateLimit = FAVORITE_TOOLTIP_RATE_LIMIT

    /**
     * Top fans in stream falls back to ON.
     */
    override val topFansEnabledInStream = TOP_FANS_ENABLED_IN_STREAM

    /**
     * Top fans in the streamer profile falls back to ON, read from its own key.
     */
    override val topFansEnabledInProfile = TOP_FANS_ENABLED_IN_STREAMER_PROFILE

    /**
     * Viewer sharing, OFF by default.
     */
    override val viewerSharingEnabled = VIEWER_SHARING_ENABLED

    /**
     * Broadcaster sharing, OFF by default, separate from viewer sharing.
     */
    override val broadcasterSharingEnabled = BROADCASTER_SHARING_ENABLED

    /**
     * Share link, a string with no explicit fallback.
     */
    override val streamSharingUrl = STREAM_SHARING_URL

    /**
     * Guest streaming master switch; video profile, display and gifting settings follow.
     */
    override val guestStreamingEnabled = GUEST_STREAMING_ENABLED

    /**
     * Video profile string for guests, separate from the general videoProfile with a different
     * fallback.
     */
    override val guestStreamingVideoProfile = GUEST_STREAMING_VIDEO_PROFILE

    /**
     * Guest display switch, OFF by default.
     */
    override val guestDisplayEnabled = GUEST_DISPLAY_ENABLED

    /**
     * Guest display layouts, a string list with no explicit fallback.
     */
    override val guestDisplayLayouts = GUEST_DISPLAY_LAYOUTS

    /**
     * Backed by key live.guest.muteGuest.streamerEnabled, distinct from the multi-guest mute key
     * in multiGuest.
     */
    override val guestMuteStreamerEnabled = GUEST_MUTE_STREAMER_ENABLED

    /**
     * Guest gifting, OFF by default.
     */
    override val guestGiftingEnabled = GUEST_GIFTING_ENABLED

    /**
     * Dismiss animation for guest gifting, OFF by default.
     */
    override val guestGiftingDismissAnimationEnabled = GUEST_GIFTING_DISMISS_ANIMATION_ENABLED

    /**
     * Backed by key live.guestStreamingGuidelinesEnabled, not a live.guest. key.
     */
    override val guestStreamingGuidelinesEnabled = GUEST_STREAMING_GUIDELINES_ENABLED

    /**
     * New streamer icon for guests, OFF by default.
     */
    override val guestNewStreamerIconEnabled = GUEST_NEW_STREAMER_ICON_ENABLED

    /**
     * Tooltip for the new streamer icon, read from its own key.
     */
    override val guestNewStreamerIconTooltipEnabled = GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED

    /**
     * Top streamer switch, OFF by default.
     */
    override val topStreamerEnabled = TOP_STREAMER_ENABLED

    /**
     * Top streamer learn-more link with an explicit null fallback.
     */
    override val topStreamerLearnMoreUrl = TOP_STREAMER_LEARN_MORE_URL

    /**
     * Advanced feed filters, OFF by default.
     */
    override val feedAdvancedFiltersEnabled = FEED_ADVANCED_FILTERS_ENABLED

    /**
     * Feed feedback switch, OFF by default.
     */
    override val feedFeedbackEnabled = FEED_FEEDBACK_ENABLED

    /**
     * Named as a subject, but backed by key live.feed.feedback.email with an address string as
     * fallback.
     */
    override val liveFeedFeedbackSubject = FEED_FEEDBACK_EMAIL

    /**
     * Feedback restricted to English falls back to ON.
     */
    override val liveFeedFeedbackEnglishOnly = FEED_FEEDBACK_ENGLISH_ONLY

    /**
     * Streamer search in the feed, OFF by default.
     */
    override val feedStreamerSearchEnabled = FEED_STREAMER_SEARCH_ENABLED

    /**
     * List of tabs showing streamer age, empty by default, so no tab shows it unless configured.
     */
    override val streamerAgeEnabledForTabs = FEED_STREAMER_AGE_ENABLED_FOR_TABS

    /**
     * Favorites suggestion switch, OFF by default.
     */
    override val favoritesSuggestionEnabled = FEED_FAVORITE_SUGGESTIONS_ENABLED

    /**
     * Maximum count for favorites suggestions.
     */
    override val maxToShowFavoritesSuggestion = MAX_TO_SHOW_FAVORITES_SUGGESTION

    /**
     * Duplicate message threshold in public chat.
     */
    override val duplicateMessageThresholdForChat = PUBLIC_CHAT_DUPLICATE_MESSAGE_THRESHOLD

    /**
     * Gift message threshold in public chat; suppression itself is the separate flag below.
     */
    override val giftMessageThresholdForChat = PUBLIC_CHAT_MAX_GIFT_MESSAGES_IN_SUCCESSION

    /**
     * Gift message suppression switch; its key spelling must be matched exactly by whatever
     * supplies the value.
     */
    override val giftMessageSuppressionEnabled = PUBLIC_CHAT_GIFT_MESSAGES_SUPPRESSION_ENABLED

    /**
     * Character limit for public chat messages.
     */
    override val chatCharacterLimit = PUBLIC_CHAT_CHARACTER_LIMIT

    /**
     * General video profile string, distinct from guestStreamingVideoProfile.
     */
    override val videoProfile = VIDEO_PROFILE

    /**
     * VIP notification info link, no explicit fallback.
     */
    override val vipNotificationInfoUrl = VIP_NOTIFICATION_INFO_URL

    /**
     * VIP notifications switch, OFF by default.
     */
    override val isVipNotificationsEnabled = VIP_NOTIFICATION_ENABLED

    /**
     * Order of VIP unlockables as a list of identifiers.
     */
    override val vipNotificationUnlockableOrder = VIP_NOTIFICATION_UNLOCKABLE_ORDER

    /**
     * Backed by key live.sendFansMessageAfterBroadcasting.enabled.
     */
    override val canSendFansMessagesAfterStream = CAN_SEND_FANS_MESSAGES_AFTER_STREAM

    /**
     * Say-hi falls back to ON.
     */
    override val isSayHiEnabled = SAY_HI_ENABLED

    /**
     * The bonus members all read keys in the live.incentivizedOnboarding family, despite their
     * bonus names.
     */
    override val bonusSparklesAnimationDuration = LIVE_BONUS_SPARKLES_ANIMATION_DURATION

    /**
     * Bonus master switch, OFF by default.
     */
    override val isBonusEnabled = LIVE_BONUS_ENABLED

    /**
     * Promotion name with an explicit null fallback.
     */
    override val bonusPromotionName = LIVE_BONUS_PROMOTION_NAME

    /**
     * Delay before the bonus-available popup, no unit in its key.
     */
    override val bonusAvailablePopupDelay = LIVE_BONUS_AVAILABLE_POPUP_DELAY

    /**
     * Repeat count of the bonus tab animation.
     */
    override val bonusTabAnimationRepeatCount = LIVE_BONUS_TAB_ANIMATION_REPEAT_COUNT

    /**
     * Backed by key live.tabs.prefetchOffscreen and falls back to ON.
     */
    override val isFeedOffscreenPrefetchEnabled = IS_FEED_OFFSCREEN_PREFETCH_ENABLED

    /**
     * Named isVideoMuteEnabled but backed by key live.muteButton.enabled.
     */
    override val isVideoMuteEnabled = IS_MUTE_BUTTON_ENABLED

    /**
     * Search by stream description, read from key live.search.streamDescription.enabled.
     */
    override val streamerDescriptionSearchEnabled = STREAMER_DESCRIPTION_SEARCH_ENABLED

    /**
     * Named isOverflowMenuButtonEnabled but backed by key live.overflowMenuButtonAnimationEnabled.
     */
    override val isOverflowMenuButtonEnabled = IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED

    /**
     * Built once per instance at construction as a LiveConfig.GiftStreaksSettings that holds the
     * three streak experiments; the rate and start-after experiments have no explicit fallback,
     * and the start-after key states milliseconds.
     */
    override val streaks = LiveConfig.GiftStreaksSettings(
        isEnabled = GIFT_STREAKING_ENABLED,
        giftsPerSecond = GIFT_STREAKING_GIFTS_PER_SECOND,
        startAfterHoldingForMillis = GIFT_STREAKING_START_AFTER
    )

    /**
     * Base address for claim code assets, no explicit fallback.
     */
    override val userClaimCodeAssetsBaseUrl = CLAIM_CODE_ASSETS_BASE_URL

    /**
     * Backed by CLAIM_CODE_SHOULD_OPEN_LICE, which reads key live.claimCode.shouldOpenLive.
     */
    override val filterOutClaimCodeFromFeedAndOpenLive = CLAIM_CODE_SHOULD_OPEN_LICE

    /**
     * Debug pill for For You, OFF by default.
     */
    override val forYouDebugPillEnabled = FOR_YOU_DEBUG_PILL_ENABLED

    /**
     * Built once per instance as a LiveConfig.MultiGuestSettings bundling seven live.multiGuest
     * experiments; its mute flag reads live.multiGuest.muteGuest.streamerEnabled, separate from
     * guestMuteStreamerEnabled.
     */
    override val multiGuest = LiveConfig.MultiGuestSettings(
        isEnabled = MULTI_GUEST_ENABLED,
        maxGuestCount = MULTI_GUEST_MAX_GUEST_COUNT,
        isStreamerMuteEnabled = MULTI_GUEST_MUTE_STREAMER_ENABLED,
        isShowTopFansEnabled = MULTI_GUEST_SHOW_TOP_FANS_ENABLED,
        isViewerGiftIconEnabled = MULTI_GUEST_VIEWER_ICON_ENABLED,
        isAudioVolumeIndicationStreamerEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED,
        isAudioVolumeIndicationViewerEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED
    )

    /**
     * The personal data display flags below all fall back to ON.
     */
    override val isGenderDisplayEnabled = IS_GENDER_DISPLAY_ENABLED

    /**
     * Location display, ON by default.
     */
    override val isLocationDisplayEnabled = IS_LOCATION_DISPLAY_ENABLED

    /**
     * Distance display, ON by default.
     */
    override val isDistanceDisplayEnabled = IS_DISTANCE_DISPLAY_ENABLED

    /**
     * Backed by key live.displayAgeEnabled.
     */
    override val isAgeDisplayEnabled = IS_AGE_DISPLAY_ENABLED

    /**
     * Backed by key live.personalDataHideIfNotEnoughContent.enabled.
     */
    override val isHideIfNotEnoughDataEnabled = IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED

    /**
     * Featured decoration, OFF by default.
     */
    override val isFeaturedDecorationEnabled = IS_FEATURED_DECORATION_ENABLED

    /**
     * VIP progress in settings, OFF by default.
     */
    override val showVipProgressInSettings = VIP_SHOW_PROGRESS_IN_SETTINGS

    /**
     * VIP progress in the recharge menu, read from its own key.
     */
    override val showVipProgressInRechargeMenu = VIP_SHOW_PROGRESS_IN_RECHARGE_MENU

    /**
     * A disabling flag: OFF by default means VIP UI is not disabled.
     */
    override val isVipUiDisabled = VIP_UI_DISABLED

    /**
     * VIP expiration in the banner, OFF by default.
     */
    override val vipShowExpirationInBanner = VIP_SHOW_EXPIRATION_IN_BANNER

    /**
     * Named vipShowRegularBadgeText but backed by key live.vip.badgeRemovalEnabled.
     */
    override val vipShowRegularBadgeText = VIP_SHOW_REGULAR_BADGE_TEXT

    /**
     * VIP support email switch; the address itself is the next member.
     */
    override val isVipSupportEmailEnabled = VIP_SUPPORT_EMAIL_ENABLED

    /**
     * VIP support address, with an address string as fallback distinct from the feed feedback
     * fallback.
     */
    override val vipSupportEmail = VIP_SUPPORT_EMAIL

    /**
     * VIP decoration of the guest box.
     */
    override val vipGuestBoxDecorationEnabled = VIP_GUEST_BOX_DECORATION_ENABLED

    /**
     * VIP decoration of the multi-guest box, read from its own key.
     */
    override val vipMultiGuestBoxDecorationEnabled = VIP_MULTI_GUEST_BOX_DECORATION_ENABLED

    /**
     * VIP upsell switch; the modal delay and recheck period follow.
     */
    override val vipUpsellEnabled = VIP_UPSELL_ENABLED

    /**
     * The name ends in Ms while the key is live.vip.vipUpsell.showModalDelayInSeconds.
     */
    override val vipUpsellShowModalDelayMs = VIP_UPSELL_MODAL_DELAY

    /**
     * The name ends in Ms while the key is live.vip.vipUpsell.recheckPeriodInDays.
     */
    override val vipUpsellShowModalRecheckDurationMs = VIP_UPSELL_MODAL_RECHECK

    /**
     * Code of conduct link, no explicit fallback.
     */
    override val codeOfConductUrl = CODE_OF_CONDUCT_URL

    /**
     * Streamer details inside streamer tools, OFF by default.
     */
    override val isStreamerDetailsEnabledInStreamerTools = IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS

    /**
     * Extended viewer end screen, OFF by default.
     */
    override val broadcastViewerExtendedEndScreenEnabled = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED

    /**
     * Line limit for the about section of the extended end screen.
     */
    override val broadcastViewerExtendedEndScreenAboutMaxLines = BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES

    /**
     * Onboarding dialog for new users, OFF by default.
     */
    override val liveOnboardingNueIsDialogEnabled = LIVE_ONBOARDING_NUE_DIALOG_ENABLED

    /**
     * Whether that dialog can be dismissed falls back to ON.
     */
    override val liveOnboardingNueDialogIsDismissible = LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE

    /**
     * Legal section of the onboarding dialog; its two links and placement follow.
     */
    override val liveOnboardingNueDialogLegalEnabled = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED

    /**
     * Partner policy link for the onboarding dialog, no explicit fallback.
     */
    override val liveOnboardingNueDialogLegalPartnerPolicyUrl = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL

    /**
     * Terms link for the onboarding dialog, read from key
     * live.onboarding.nueDialogLegal.liveTosUrl.
     */
    override val liveOnboardingNueDialogLegalTermsUrl = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL

    /**
     * Placement string for the legal section.
     */
    override val liveOnboardingNueDialogLegalPlacement = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT

    /**
     * Decoration of the streamer's first gift message; its duration is the next member.
     */
    override val liveOnboardingStreamerFirstGiftMessageDecorationEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED

    /**
     * Decoration duration with no explicit fallback.
     */
    override val liveOnboardingStreamerFirstGiftMessageDecorationDuration = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION

    /**
     * Delay before the first-gift dialog, no explicit fallback.
     */
    override val liveOnboardingStreamerFirstGiftModalDelay = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY

    /**
     * First-gift dialog switch, OFF by default.
     */
    override val liveOnboardingStreamerFirstGiftModalEnabled = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED

    /**
     * Viewer gifting onboarding switch; trigger interval and live duration follow, both without
     * explicit fallbacks.
     */
    override val liveOnboardingViewerGiftingEnabled = LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED

    /**
     * Trigger interval for viewer gifting onboarding.
     */
    override val liveOnboardingViewerGiftingTriggerInterval = LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL

    /**
     * Live duration for viewer gifting onboarding.
     */
    override val liveOnboardingViewerGiftingLiveDuration = LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION

    /**
     * Backed by key live.onboarding.viewer.battlesEnabled.
     */
    override val liveOnboardingViewerBattlesGiftingEnabled = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED

    /**
     * Tooltip delay, in seconds by the key name, with no explicit fallback.
     */
    override val liveOnboardingViewerBattlesGiftingTooltipDelay = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY

    /**
     * Backed by key live.onboarding.viewer.battlesGiftIconAnimationEnabled.
     */
    override val liveOnboardingViewerBattlesGiftingIconAnimationEnabled = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED

    /**
     * Favorites management on the favorites tab, OFF by default.
     */
    override val liveFavoritesManagementOnFavoritesTabEnabled = LIVE_FAVORITES_MANAGEMENT_ON_FAVORITES_TAB_ENABLED

    /**
     * Search in the favorites management list, OFF by default.
     */
    override val liveFavoritesManagementListSearchEnabled = LIVE_FAVORITES_MANAGEMENT_LIST_SEARCH_ENABLED

    /**
     * Scheduled shows master switch; menu order, text limits, timing and filters follow.
     */
    override val scheduledShowsEnabled = SCHEDULED_SHOWS_ENABLED

    /**
     * Menu order for scheduled shows, empty by default.
     */
    override val scheduledShowsMenuOrder = SCHEDULED_SHOWS_MENU_ORDER

    /**
     * Creating shows from the shows tab, OFF by default.
     */
    override val scheduledShowsCreateFromShowsTabEnabled = SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED

    /**
     * Upper bound on show title length, read from key live.scheduledShows.showNameCountMax.
     */
    override val scheduledShowsMaxTitleCharacterCount = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX

    /**
     * Lower bound on show title length.
     */
    override val scheduledShowsMinTitleCharacterCount = SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN

    /**
     * Upper bound on show description length.
     */
    override val scheduledShowsMaxDescriptionCharacterCount = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX

    /**
     * Lower bound on show description length.
     */
    override val scheduledShowsMinDescriptionCharacterCount = SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN

    /**
     * Line limit for a show description, read from key live.scheduledShows.linesOfShowDescription.
     */
    override val scheduledShowsMaxDescriptionLineCount = SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX

    /**
     * Backed by key live.scheduledShows.errorFieldHighlighting.
     */
    override val scheduledShowsErrorHighlighting = SCHEDULED_SHOWS_ERROR_HIGHLIGHTING

    /**
     * Minutes before a show when the start button appears, by key name.
     */
    override val scheduledShowsMyShowsStartButtonTimeMinutes = SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES

    /**
     * Calendar button for scheduled shows, OFF by default.
     */
    override val scheduledShowsCalendarButtonEnabled = SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED

    /**
     * Show duration with no unit in its key.
     */
    override val scheduledShowsDuration = SCHEDULED_SHOWS_DURATION

    /**
     * Language filter for scheduled shows, OFF by default.
     */
    override val scheduledShowsLanguageFilterEnabled = SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED

    /**
     * Modal display of announcements, OFF by default.
     */
    override val announcementsModalDisplayEnabled = ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED

    /**
     * Banner scroll speed for announcements.
     */
    override val bannerScrollSpeed = ANNOUNCEMENTS_BANNER_SCROLL_SPEED

    /**
     * Face requirement to stream, separate from the face detection settings further down.
     */
    override val faceRequiredToStream = REQUIRE_FACE_TO_STREAM

    /**
     * Block option when reporting a stream, OFF by default.
     */
    override val reportStreamWithBlockEnabled = REPORT_STREAM_WITH_BLOCK_ENABLED

    /**
     * Extended report switch; its policy link, reasons and limits follow.
     */
    override val reportStreamExtendedEnabled = REPORT_STREAM_EXTENDED_ENABLED

    /**
     * Content policy link for the extended report, no explicit fallback.
     */
    override val reportStreamExtendedContentPolicyUrl = REPORT_STREAM_EXTENDED_CONTENT_POLICY_URL

    /**
     * Reasons for the extended report, a string list with no explicit fallback.
     */
    override val reportStreamExtendedReasonList = REPORT_STREAM_EXTENDED_REASONS

    /**
     * Free text in the extended report, OFF by default.
     */
    override val reportStreamExtendedAddTextEnabled = REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED

    /**
     * File upload in the extended report, OFF by default.
     */
    override val reportStreamExtendedUploadFileEnabled = REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED

    /**
     * Character limit for the extended report description.
     */
    override val reportStreamExtendedDescriptionMaxChars = REPORT_STREAM_EXTENDED_DESCRIPTION_MAX_CHARS

    /**
     * Photo size limit, in megabytes by its name.
     */
    override val reportStreamExtendedPhotoMaxFileSizeInMb = REPORT_STREAM_EXTENDED_PHOTO_MAX_FILE_SIZE_IN_MB

    /**
     * Video size limit, in megabytes by its name.
     */
    override val reportStreamExtendedVideoMaxFileSizeInMb = REPORT_STREAM_EXTENDED_VIDEO_MAX_FILE_SIZE_IN_MB

    /**
     * Backed by key live.reportStream.extendedReport.sexualContentReasonNonNudeTextEnabled.
     */
    override val reportStreamExtendedSexualContentUseNonNudeTextEnabled = REPORT_STREAM_EXTENDED_SEXUAL_CONTENT_USE_NON_NUDE_TEXT_ENABLED

    /**
     * Feedback destination string, no explicit fallback.
     */
    override val sendFeedbackDestination = SEND_FEEDBACK_DESTINATION

    /**
     * Terms of service link, no explicit fallback.
     */
    override val termsUrl = TERMS_OF_SERVICE_URL

    /**
     * Privacy policy link, no explicit fallback.
     */
    override val privacyPolicyUrl = PRIVACY_POLICY_URL

    /**
     * Partner policy link, distinct from the onboarding dialog's partner policy key.
     */
    override val partnerPolicyUrl = PARTNER_POLICY_URL

    /**
     * Backed by key live.security.tokenEnabled.
     */
    override val channelTokensEnabled = CHANNEL_TOKENS_ENABLED

    /**
     * Backed by key live.cashRewardLink.
     */
    override val cashRewardsLink = CASH_REWARD_URL

    /**
     * Backed by key live.pauseStream.enabled.
     */
    override val backgroundPausedEnabled = BACKGROUND_PAUSED_ENABLED

    /**
     * Backed by key live.pauseStream.backgroundDuration.
     */
    override val backgroundPausedDurationSeconds = BACKGROUND_PAUSED_DURATION_SECONDS

    /**
     * Face detection switch; the percentage, sample rate and frame counts follow.
     */
    override val isLiveFaceDetectionEnabled = LIVE_FACE_DETECTION_ENABLED

    /**
     * Minimum face percentage in frame.
     */
    override val liveFaceDetectionMinFacePercentage = LIVE_FACE_DETECTION_MIN_PERCENTAGE_IN_FRAME

    /**
     * Face detection sample rate, an integer.
     */
    override val liveFaceDetectionSampleRate = LIVE_FACE_DETECTION_SAMPLE_RATE

    /**
     * Consecutive sampled frames without a face, per the key name.
     */
    override val liveFaceConsecutiveFramesWithoutFace = LIVE_FACE_DETECTION_CONSECUTIVE_FRAMES_WITHOUT_FACE

    /**
     * Frames with a face needed to resume.
     */
    override val liveFaceMinFramesWithFaceToResume = LIVE_FACE_DETECTION_MIN_FRAMES_WITH_FACE_TO_RESUME

    /**
     * Stream tagging switch; tag limit and redisplay settings follow.
     */
    override val liveStreamTaggingEnabled = LIVE_STREAM_TAGGING_ENABLED

    /**
     * Maximum tags selectable.
     */
    override val liveStreamTaggingMaxSelectableTags = LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS

    /**
     * Redisplay of the stream tag notification, OFF by default.
     */
    override val liveStreamTaggingRedisplayEnabled = LIVE_STREAM_TAGGING_REDISPLAY_ENABLED

    /**
     * Redisplay interval, in seconds by the companion name.
     */
    override val liveStreamTaggingRedisplayTimeIntervalForStreamTagNotification = LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS

    /**
     * Redisplay message count threshold.
     */
    override val liveStreamTaggingRedisplayMessageCountForStreamTagNotification = LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT

    /**
     * Start broadcast button falls back to ON.
     */
    override val startBroadcastButtonEnabled = LIVE_START_BROADCAST_BUTTON_ENABLED

    /**
     * Key rechargeMenu.tosLinkEnabled sits outside the live. namespace.
     */
    override val isRechargeMenuTosLinkEnabled = RECHARGE_MENU_TOS_LINK_ENABLED

    /**
     * Key rechargeMenu.tosLink, outside the live. namespace.
     */
    override val rechargeMenuTosLink = RECHARGE_MENU_TOS_LINK

    /**
     * Backed by key live.discover.followingBadgeEnabledFor, a list of card type names.
     */
    override val cardTypesEnabledForDiscoverFavoritesBadge = DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE
    /**
     * Spotlight master switch, OFF by default.
     */
    override val spotlightEnabled = SPOTLIGHT_ENABLED

    /**
     * Backed by key live.spotlight.vanityPlacementPillEnabled.
     */
    override val spotlightPlacementPillEnabled = SPOTLIGHT_PLACEMENT_PILL_ENABLED

    /**
     * Spotlight info link, no explicit fallback.
     */
    override val spotlightInfoUrl = SPOTLIGHT_INFO_URL

    /**
     * Remaining time when spotlight is highlighted, in seconds.
     */
    override val spotlightHighlightRemainingTimeSeconds = SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS

    /**
     * Backed by key live.spotlight.vanityPlacementTooltipEnabled.
     */
    override val spotlightScoreIncreasedTooltipEnabled = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED

    /**
     * Tooltip show duration, in seconds.
     */
    override val spotlightScoreIncreasedTooltipShowDurationSeconds = SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS

/**
 * RSVP badge switch; links, asset base and image paths follow, all without explicit fallbacks.
 */
override val isRsvpBadgeEnabled = RSVP_BADGE_ENABLED

/**
 * RSVP badge info link for other users.
 */
override val rsvpBadgeInfoUrl = RSVP_BADGE_INFO_URL

/**
 * RSVP badge info link for the owner.
 */
override val rsvpBadgeInfoUrlOwner = RSVP_BADGE_INFO_URL_OWNER

/**
 * Base address for RSVP badge assets.
 */
override val rsvpBadgeAssetsBaseUrl = RSVP_BADGE_ASSETS_BASE_URL

/**
 * RSVP badge image path.
 */
override val rsvpBadgeImagePath = RSVP_BADGE_IMAGE_PATH

/**
 * RSVP badge chat image path.
 */
override val rsvpBadgeChatImagePath = RSVP_BADGE_CHAT_IMAGE_PATH



/**
 * Top spot decoration in discover, OFF by default.
 */
override val discoverTopSpotDecorationEnabled = DISCOVER_TOP_SPOT_DECORATION_ENABLED

/**
 * New viewer switch; the chat join message settings follow.
 */
override val isLiveNewViewerEnabled = LIVE_NEW_VIEWER_ENABLED

/**
 * Chat join message for new viewers, OFF by default.
 */
override val liveNewViewerChatJoinMessageEnabled = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED

/**
 * Join message text, no explicit fallback.
 */
override val liveNewViewerChatJoinMessageText = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT

/**
 * Per-minute cap on join messages.
 */
override val liveNewViewerChatJoinMessageMaxPerMinute = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE

/**
 * New gifter bonus switch; keys and notification limits follow.
 */
override val liveNewGifterBonusEnabled = LIVE_NEW_GIFTER_BONUS_ENABLED

/**
 * Consumable key string, read from key live.newGifterBonus.consumable.
 */
override val liveNewGifterBonusConsumableKey = LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY

/**
 * Required keys list, read from key live.newGifterBonus.inventoryRequireAll, with no explicit
 * fallback.
 */
override val liveNewGifterBonusRequiredKeys = LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS

/**
 * Toast auto-dismiss time, in seconds.
 */
override val newGifterBonusStreamerToastAutoDismissSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS

/**
 * Toast display cap per minute.
 */
override val newGifterBonusStreamerToastDisplayingLimitPerMinute = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE

/**
 * Overlay auto-dismiss time, in seconds.
 */
override val newGifterBonusStreamerOverlayAutoDismissSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS

/**
 * Overlay display cap.
 */
override val newGifterBonusStreamerOverlayDisplayingLimit = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT

/**
 * Wi-Fi restriction for previews in tabs falls back to ON, unlike livePreviewOnlyShowOnWifi.
 */
override val livePreviewInTabsOnlyShowOnWifi = LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED

/**
 * Maximum preview duration in tabs, in seconds.
 */
override val livePreviewInTabsMaxDurationInSec = LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC

/**
 * Diamond milestones switch; dismiss, screenshot, battle and profile settings follow.
 */
override val diamondMilestonesEnabled = LIVE_DIAMOND_MILESTONES_ENABLED

/**
 * Viewer modal auto-dismiss, in seconds.
 */
override val diamondMilestonesViewerModalAutoDismissSeconds = LIVE_DIAMOND_MILESTONES_VIEWER_AUTO_DISMISS_SECONDS

/**
 * Screenshot delay, in seconds.
 */
override val diamondMilestonesScreenshotDelaySeconds = LIVE_DIAMOND_MILESTONES_SCREENSHOT_DELAY_SECONDS

/**
 * Diamond milestones in battles, OFF by default.
 */
override val diamondMilestonesBattleEnabled = LIVE_DIAMOND_MILESTONES_BATTLES_ENABLED

/**
 * Viewer toast auto-dismiss in battles, in seconds.
 */
override val diamondMilestonesBattleViewerToastAutoDismissInSeconds = LIVE_DIAMOND_MILESTONES_BATTLES_VIEWER_AUTO_DISMISS_SECONDS

/**
 * Backed by key live.riveEnabled.
 */
override val isRiveEnabled = LIVE_RIVE_ANIMATION_ENABLED

/**
 * Gift bingo switch; tooltip, card update and icon timing settings follow.
 */
override val isGiftBingoEnabled = LIVE_GIFT_BINGO_ENABLED

/**
 * Gift bingo tooltip, OFF by default.
 */
override val isGiftBingoTooltipEnabled = LIVE_GIFT_BINGO_TOOLTIP_ENABLED

/**
 * Card update on sending a gift falls back to ON.
 */
override val isGiftBingoUpdateCardOnSendGiftEnabled = LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED

/**
 * Card update on open falls back to ON.
 */
override val isGiftBingoUpdateCardOnOpenEnabled = LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED

/**
 * Named as a cache TTL but backed by key live.giftBingo.cardUpdate.onOpen.throttleTimeInSec.
 */
override val giftBingoUpdateCardOnOpenCacheTtlInSec = LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC

/**
 * Icon time in contests, in seconds.
 */
override val giftBingoIconShowInContestsTimeInSec = LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC

/**
 * Icon sparkle time after a gift, in seconds.
 */
override val giftBingoIconSparkleTimeInSec = LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC

/**
 * Icon persist time in contests after a gift, in seconds.
 */
override val giftBingoIconPersistTimeInSec = LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC

/**
 * Diamond milestones on the profile, OFF by default.
 */
override val diamondMilestonesProfileEnabled = LIVE_DIAMOND_MILESTONES_PROFILE_ENABLED

/**
 * Profile milestone limit; the initial preview limit below is smaller by default.
 */
override val diamondMilestonesProfileLimit = LIVE_DIAMOND_MILESTONES_PROFILE_LIMIT

/**
 * Initial preview limit of milestones on the profile.
 */
override val diamondMilestonesProfileInitialPreviewLimit = LIVE_DIAMOND_MILESTONES_PROFILE_INITIAL_PREVIEW_LIMIT

/**
 * Key gifts.assetsBaseUrl sits outside the live. namespace.
 */
override val giftAssetBaseUrl = GIFT_ASSET_BASE_URL

    /**
     * Every val is private, so keys and fallbacks are reachable only through the LiveConfig
     * members above. The vals are initialized in textual order when the class is initialized; none
     * reads another, so they can be reordered freely.
     */
    companion object {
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
         * No explicit fallback.
         */
        private val TOP_GIFTER_LEARN_MORE_URL = stringExperimentOf(
            key = "live.topGifter.learnMoreUrl"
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
         * The only longExperimentOf here; fallback 30L.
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
        private val IS_DISTANCE_DISPLAY_ENABLED = booleanExperimentOf(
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
