/*
 * Holds the live-streaming settings that back LiveConfig as one shared set of experiment objects
 * kept in a companion object. One entry, the stream-description length limit, is built when it is
 * declared, from a key string and the number 140. Every other entry is a private lateinit var
 * typed as a Boolean, Integer, Long, String, StringList or Duration experiment. Because they live
 * in the companion, all TmgLiveConfig instances read the same objects. Each lateinit entry has to
 * be assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.DurationExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.LongExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.integerExperimentOf

/**
 * Implements LiveConfig but declares no instance state, so everything an instance can read comes
 * from the companion's shared fields.
 */
class TmgLiveConfig : LiveConfig {

    /**
     * Companion members are created once, when the class is initialized, and every instance shares
     * them, so assigning a field here changes it for all readers at once. All are private, so only
     * code of TmgLiveConfig and this companion can read or assign them.
     */
    companion object {
        // Stream descriptions
        private val STREAM_DESCRIPTION_MAX_LENGTH = integerExperimentOf("live.streamDescription.maxDescriptionLength", 140)
        /**
         * From here on every entry is lateinit: it holds no object until it is assigned, and a
         * read before that throws UninitializedPropertyAccessException. A later assignment
         * replaces the earlier object for every reader. lateinit is allowed here only because
         * every declared type is a non-null reference type and none is a primitive.
         */
        private lateinit var STREAM_DESCRIPTION_ENABLED: BooleanExperiment

        // Favorites in stream
        private lateinit var FAVORITES_COUNT_IN_STREAM_FOR_VIEWER: BooleanExperiment
        /**
         * Viewer and broadcaster counts are separate flags, so one role's setting never follows
         * from the other's.
         */
        private lateinit var FAVORITES_COUNT_IN_STREAM_FOR_BROADCASTER: BooleanExperiment

        // Marquee
        private lateinit var MARQUEE_CHAT_LIST_ENABLED: BooleanExperiment
        /**
         * Counts and sizes in the marquee group are IntegerExperiment values, and MIN_COUNT, SIZE
         * and DISPLAY_SIZE are three independent integers. Nothing here requires, for example,
         * that the display size stay at or below the size.
         */
        private lateinit var MARQUEE_CHAT_LIST_MIN_COUNT: IntegerExperiment
        private lateinit var MARQUEE_CHAT_LIST_SIZE: IntegerExperiment
        /**
         * The list type is held as a StringExperiment, so its type puts no limit on which values
         * it may carry.
         */
        private lateinit var MARQUEE_CHAT_LIST_TYPE: StringExperiment
        private lateinit var MARQUEE_CHAT_LIST_HEADERS_ENABLED: BooleanExperiment
        private lateinit var MARQUEE_CHAT_LIST_DISPLAY_SIZE: IntegerExperiment
        private lateinit var MARQUEE_CHAT_LIST_SHOW_BATTLES: BooleanExperiment
        private lateinit var MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED: BooleanExperiment
        private lateinit var MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER: BooleanExperiment

        // Marquee requests
        private lateinit var MARQUEE_REQUEST_ENABLED: BooleanExperiment
        /**
         * Request cards have their own count and minimum fields, separate from the chat-list
         * marquee above, so changing one group leaves the other untouched.
         */
        private lateinit var MARQUEE_REQUEST_NUMBER_CARDS_SHOWN: IntegerExperiment
        private lateinit var MARQUEE_REQUEST_SIZE_MIN_TO_SHOW: IntegerExperiment
        private lateinit var MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE: BooleanExperiment
        private lateinit var MARQUEE_REQUEST_CHAT_DELETE_ENABLE: BooleanExperiment
        private lateinit var MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES: IntegerExperiment
        /**
         * Batch placement is a StringExperiment, so no fixed set of placements is enforced by its
         * type.
         */
        private lateinit var MARQUEE_REQUEST_BATCH_PLACEMENT: StringExperiment

        // Streamer Tools
        private lateinit var STREAMER_TOOLS_ENABLED: BooleanExperiment
        private lateinit var STREAMER_TOOLS_MIN_DIAMONDS: IntegerExperiment
        /**
         * Streamer and bouncer block durations are two separate lists declared as
         * StringListExperiment, not as DurationExperiment, so their type does not restrict the
         * entries to durations.
         */
        private lateinit var STREAMER_BLOCK_DURATIONS: StringListExperiment
        private lateinit var BOUNCER_BLOCK_DURATIONS: StringListExperiment
        private lateinit var BLOCKED_USERS_LIST_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_LIST_SEARCH_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_LIST_SORT_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_UNBLOCK_ALL_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_BOUNCER_PILL_ENABLED: BooleanExperiment
        private lateinit var BLOCKED_USERS_EXPIRATION_PILL_ENABLED: BooleanExperiment

        private lateinit var BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED: BooleanExperiment
        private lateinit var BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED: BooleanExperiment

        private lateinit var STREAMER_BROADCAST_HISTORY_ENABLED: BooleanExperiment
        /**
         * The earning-guide link is a plain StringExperiment; nothing in its type checks that the
         * value is a well-formed URL, and the same holds for the other URL entries below.
         */
        private lateinit var STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL: StringExperiment

        // Chat
        private lateinit var CHAT_NOTIFY_NEW_COMMENTS_ENABLED: BooleanExperiment

        // Join notifications
        private lateinit var JOIN_NOTIFICATIONS_FOR_VIEWER_ENABLED: BooleanExperiment
        private lateinit var JOIN_NOTIFICATIONS_FOR_BOUNCER_ENABLED: BooleanExperiment
        /**
         * Viewer, bouncer and top-gifter join notifications are three independent flags, so
         * enabling one never enables another.
         */
        private lateinit var JOIN_NOTIFICATIONS_FOR_TOP_GIFTER_ENABLED: BooleanExperiment

        private lateinit var BOSS_VIP_AVATAR_ANIMATIONS_ENABLED: BooleanExperiment

        // Heart Icons
        private lateinit var HEART_ICON_URL_SENDER: StringExperiment
        private lateinit var HEART_ICON_URL_OTHER: StringExperiment

        // User Warnings
        private lateinit var USER_WARNINGS_ENABLED: BooleanExperiment

        // Polls
        private lateinit var POLLS_ENABLED: BooleanExperiment
        private lateinit var POLLS_VARIABLE_VOTE_PRICING_ENABLED: BooleanExperiment
        private lateinit var POLLS_INITIAL_VARIABLE_VOTE_PRICE: IntegerExperiment
        /**
         * The three poll button lists, main, overflow and settings, are independent string lists,
         * so nothing here stops one button name from appearing in more than one of them.
         */
        private lateinit var POLLS_STREAMER_BUTTONS: StringListExperiment
        private lateinit var POLLS_STREAMER_OVERFLOW_BUTTONS: StringListExperiment
        private lateinit var POLLS_STREAMER_SETTINGS_BUTTONS: StringListExperiment
        private lateinit var POLLS_AUTO_DISMISS_SECONDS: IntegerExperiment
        private lateinit var POLLS_TIMER_DURATION_TIME_SECONDS: IntegerExperiment

        // Goals
        private lateinit var GOALS_ENABLED: BooleanExperiment
        private lateinit var GOALS_CAN_CREATE: BooleanExperiment
        private lateinit var GOALS_ONBOARDING_TOOLTIP_ENABLED: BooleanExperiment
        private lateinit var GOALS_STREAMER_MENU_TOOLTIP_ENABLED: BooleanExperiment
        private lateinit var GOALS_AUTO_HIDE_DURATION: IntegerExperiment
        private lateinit var GOALS_DIAMONDS_INITIAL_STEP_AMOUNT: IntegerExperiment
        /**
         * Turns off only the lint check with the id ConfigSchemaTypeMismatch, and only for the
         * field declared on the next line; every other field stays subject to that check. This
         * field is a StringListExperiment, while its step-amount neighbours are IntegerExperiment
         * values.
         */
        @SuppressLint("ConfigSchemaTypeMismatch")
        private lateinit var GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT: StringListExperiment
        private lateinit var GOALS_DIAMONDS_STEP_MULTIPLIER: IntegerExperiment
        /**
         * The initial step, the step multiplier and the maximum are independent integers, so no
         * ordering between them is enforced here.
         */
        private lateinit var GOALS_DIAMONDS_MAX: IntegerExperiment

        private lateinit var GUESTS_IN_FEED_ENABLED: BooleanExperiment

        private lateinit var LIVE_PREVIEW_ENABLED: BooleanExperiment
        /**
         * The plain and flexible live previews keep separate enable and Wi-Fi flags, so the two
         * preview paths can be set up independently of each other.
         */
        private lateinit var LIVE_PREVIEW_TIME_SINCE_SEEN_SEC: IntegerExperiment
        private lateinit var LIVE_PREVIEW_NUE_ENABLED: BooleanExperiment
        private lateinit var LIVE_PREVIEW_NUE_INTERVAL_SEC: IntegerExperiment
        private lateinit var LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED: BooleanExperiment
        private lateinit var FLEXIBLE_LIVE_PREVIEW_ENABLED: BooleanExperiment
        private lateinit var FLEXIBLE_LIVE_PREVIEW_ONLY_SHOW_ON_WIFI: BooleanExperiment
        /**
         * The only DurationExperiment in the companion; every other time-like value here is an
         * IntegerExperiment or a LongExperiment.
         */
        private lateinit var FLEXIBLE_LIVE_PREVIEW_MAX_VIDEO_DURATION: DurationExperiment

        // Marquee Nearby
        private lateinit var MARQUEE_NEARBY_ENABLED: BooleanExperiment
        private lateinit var MARQUEE_NEARBY_MAX_DISTANCE: IntegerExperiment
        /**
         * The nearby marquee has its own copies of the min-count, size and display-size trio used
         * by the chat-list marquee, so the two marquees never share these numbers.
         */
        private lateinit var MARQUEE_NEARBY_MIN_COUNT: IntegerExperiment
        private lateinit var MARQUEE_NEARBY_SIZE: IntegerExperiment
        private lateinit var MARQUEE_NEARBY_DISPLAY_SIZE: IntegerExperiment
        private lateinit var MARQUEE_NEARBY_SHOW_BATTLES: BooleanExperiment
        private lateinit var MARQUEE_NEARBY_STREAMER_AGE_ENABLED: BooleanExperiment

        private lateinit var MIN_FAVORITES_TO_SHOW: IntegerExperiment

        // Mini profile
        private lateinit var MINI_PROFILE_CHAT_GIFTS_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_CHAT_CONFIRMATION_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW: IntegerExperiment
        private lateinit var MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES: BooleanExperiment
        private lateinit var OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_BAN_ENABLED: BooleanExperiment

        private lateinit var MINI_PROFILE_VIP_DECORATION_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK: StringExperiment
        private lateinit var MINI_PROFILE_SHOW_BLOCK_ON_TOP: BooleanExperiment

        // Mini profile streamer actions
        private lateinit var HOST_APP_PROFILE_FROM_MINI_PROFILE_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED: BooleanExperiment
        private lateinit var MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED: BooleanExperiment

        // Live Feed
        private lateinit var LIVE_FEED_TABS: StringListExperiment
        private lateinit var LIVE_FEED_ACTIONS_START: StringListExperiment
        private lateinit var LIVE_FEED_ACTIONS_END: StringListExperiment
        private lateinit var LIVE_FEED_TAB_DISCOVER_NAME: StringExperiment
        private lateinit var LIVE_FEED_TAB_BATTLES_NAME: StringExperiment
        /**
         * Tabs, start actions and end actions are three independent string lists, while the
         * display names of the discover, battles and spotlight tabs are single strings each.
         */
        private lateinit var LIVE_FEED_TAB_SPOTLIGHT_NAME: StringExperiment

        private lateinit var FEED_ITEM_DECORATION_STYLE: StringExperiment

        private lateinit var ANNOUNCEMENTS_TAB: StringExperiment

        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_ENABLED: BooleanExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_SHOW_TITLE: BooleanExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_CARD_VISIBLE: BooleanExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_VIEW_ALL_HEADER_VISIBLE: BooleanExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_CARD_TYPE: StringExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_FULL_SCREEN_CARD_TYPE: StringExperiment
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_MAX_VISIBLE_ITEMS_COUNT: IntegerExperiment
        /**
         * Max visible items and the minimum item count needed to show the marquee are independent
         * integers, so nothing here keeps the minimum at or below the maximum.
         */
        private lateinit var TRENDING_SPOTLIGHT_MARQUEE_MIN_ITEMS_COUNT_TO_SHOW_MARQUEE: IntegerExperiment

        private lateinit var FOR_YOU_PREVIEW_ENABLED: BooleanExperiment

        private lateinit var FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN: BooleanExperiment

        private lateinit var FOR_YOU_PREVIEW_SIZE_MODE: StringExperiment

        // Payment Methods Menu
        private lateinit var RECHARGE_MENU_SCREEN: BooleanExperiment

        private lateinit var PAYMENT_TYPES: StringListExperiment
        /**
         * The default payment type is a separate string that is not tied by its type to
         * PAYMENT_TYPES, so nothing here ensures the default appears in that list.
         */
        private lateinit var PAYMENT_TYPE_DEFAULT_SELECTED: StringExperiment

        private lateinit var RELEASED_FEATURES: StringListExperiment
        private lateinit var PAYPAL_WEBVIEW_URL: StringExperiment
        private lateinit var CREDITCARD_WEBVIEW_URL: StringExperiment

        private lateinit var TOP_GIFTER_ENABLED: BooleanExperiment
        private lateinit var TOP_GIFTER_IS_FEED_CARD_BADGE_ENABLED: BooleanExperiment
        private lateinit var CAMERA_FLIP_ENABLED: BooleanExperiment
        private lateinit var TOP_GIFTER_LEARN_MORE_URL: StringExperiment

        private lateinit var LOADING_SCREEN_DELAY: IntegerExperiment
        /**
         * Two separate delay integers, and only the second names its unit. Neither field reads the
         * other, so setting one leaves the other as it was.
         */
        private lateinit var LOADING_SCREEN_DELAY_MILLIS: IntegerExperiment

        // Mini Profile
        private lateinit var MINI_PROFILE_NEW_DESIGN_SAY_HI: BooleanExperiment

        private lateinit var STREAMING_COOLDOWN: BooleanExperiment

        private lateinit var REQUIRE_PHOTO_TO_STREAM: BooleanExperiment

        private lateinit var MODBOT_VIEWER_ENABLED: BooleanExperiment

        private lateinit var FIRST_TIME_BUYER: BooleanExperiment

        private lateinit var REPORT_CONFIRMATION_ENABLED: BooleanExperiment

        // Static gifts in chat
        private lateinit var STATIC_GIFTS_ALLOWED_IN_CHAT: IntegerExperiment
        /**
         * The allowed count and the timeframe for static gifts are independent integers, each
         * assigned on its own.
         */
        private lateinit var STATIC_GIFTS_IN_CHAT_TIMEFRAME: IntegerExperiment

        private lateinit var GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED: BooleanExperiment

        // Broadcast swiping
        private lateinit var BROADCAST_SWIPE_MULTIPLE_PAGES: BooleanExperiment

        private lateinit var LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS: IntegerExperiment

        private lateinit var MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED: BooleanExperiment

        private lateinit var LIVE_FILTERS_NEAR_MY_AGE_ENABLED: BooleanExperiment
        private lateinit var LIVE_AVAILABLE_ETHNICITY_FILTERS: StringListExperiment
        private lateinit var LIVE_FILTERS_INTERESTED_IN_ENABLED: BooleanExperiment

        private lateinit var LIVE_FEED_REFRESH_ENABLED: BooleanExperiment
        private lateinit var LIVE_FEED_TIME_TO_REFRESH_SECONDS: IntegerExperiment

        private lateinit var LIVE_VIEWER_LEVEL_OVERFLOW_MENU_BUTTON_ENABLED: BooleanExperiment

        private lateinit var GIFT_VALUE_PILL_ENABLED: BooleanExperiment

        private lateinit var IS_AUTONEXT_ENABLED: BooleanExperiment

        private lateinit var FAVORITE_BLAST_ENABLED: BooleanExperiment

        private lateinit var LIVE_AVAILABLE_GENDER_FILTERS: StringListExperiment
        /**
         * Like the payment default, the default gender filter is a free string beside its list of
         * available values, and nothing here checks that it is one of them.
         */
        private lateinit var LIVE_DEFAULT_GENDER_FILTER: StringExperiment

        private lateinit var LIVE_AVAILABLE_ORIENTATION_FILTERS: StringListExperiment
        /**
         * The orientation default follows the same pattern as the gender default, so the same lack
         * of a membership check applies.
         */
        private lateinit var LIVE_DEFAULT_ORIENTATION_FILTER: StringExperiment

        private lateinit var BOUNCERS_ENABLED: BooleanExperiment
        private lateinit var BOUNCERS_CLICK_ON_USER_DISPLAY: StringExperiment

        private lateinit var GIFT_AUDIO_ENABLED_FOR_VIEWER: BooleanExperiment

        private lateinit var HEARTBEAT_ENABLED: BooleanExperiment
        /**
         * The heartbeat rate is the only LongExperiment, while its increment is an
         * IntegerExperiment, so code that combines the two works with both Long and Int values.
         */
        private lateinit var HEARTBEAT_RATE_SEC: LongExperiment
        private lateinit var HEARTBEAT_INCREMENT_SEC: IntegerExperiment

        private lateinit var SHOUTOUTS_ENABLED: BooleanExperiment
        private lateinit var SHOUTOUTS_MIN_CHARACTER_COUNT: IntegerExperiment
        /**
         * The minimum and maximum shoutout lengths are separate integers, so no check here keeps
         * the minimum at or below the maximum.
         */
        private lateinit var SHOUTOUTS_MAX_CHARACTER_COUNT: IntegerExperiment
        private lateinit var SHOUTOUTS_DISPLAY_TIMER: IntegerExperiment
        private lateinit var SHOUTOUTS_DELAY_TIMER: IntegerExperiment
        private lateinit var SHOUTOUTS_TOOLTIP_ENABLED: BooleanExperiment

        private lateinit var FAVORITE_TOOLTIP_ENABLED: BooleanExperiment
        /**
         * Every favorite-tooltip value is an IntegerExperiment, the three probabilities included,
         * so they hold whole numbers and never fractions.
         */
        private lateinit var FAVORITE_TOOLTIP_GIFT_PROBABILITY: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_WATCH_PROBABILITY: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_WATCH_DURATION: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_LIKE_PROBABILITY: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_LIKES_FOR_PROMPT: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_USER_RATE_LIMIT_INTERVAL: IntegerExperiment
        /**
         * A per-user interval and limit pair comes first, then a separate pair without the user
         * prefix; the two pairs are independent fields.
         */
        private lateinit var FAVORITE_TOOLTIP_USER_RATE_LIMIT: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_RATE_LIMIT_INTERVAL: IntegerExperiment
        private lateinit var FAVORITE_TOOLTIP_RATE_LIMIT: IntegerExperiment

        private lateinit var TOP_FANS_ENABLED_IN_STREAM: BooleanExperiment
        private lateinit var TOP_FANS_ENABLED_IN_STREAMER_PROFILE: BooleanExperiment

        private lateinit var VIEWER_SHARING_ENABLED: BooleanExperiment
        private lateinit var BROADCASTER_SHARING_ENABLED: BooleanExperiment
        private lateinit var STREAM_SHARING_URL: StringExperiment

        private lateinit var GUEST_STREAMING_ENABLED: BooleanExperiment
        private lateinit var GUEST_STREAMING_VIDEO_PROFILE: StringExperiment
        private lateinit var GUEST_DISPLAY_ENABLED: BooleanExperiment
        /**
         * Guest layouts are the only string list in the guest group; the video profile is a single
         * string, and every other guest entry is an on/off flag.
         */
        private lateinit var GUEST_DISPLAY_LAYOUTS: StringListExperiment
        private lateinit var GUEST_MUTE_STREAMER_ENABLED: BooleanExperiment
        private lateinit var GUEST_GIFTING_ENABLED: BooleanExperiment
        private lateinit var GUEST_GIFTING_DISMISS_ANIMATION_ENABLED: BooleanExperiment
        private lateinit var GUEST_STREAMING_GUIDELINES_ENABLED: BooleanExperiment
        private lateinit var GUEST_NEW_STREAMER_ICON_ENABLED: BooleanExperiment
        private lateinit var GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED: BooleanExperiment

        private lateinit var TOP_STREAMER_ENABLED: BooleanExperiment
        private lateinit var TOP_STREAMER_LEARN_MORE_URL: StringExperiment

        private lateinit var FEED_ADVANCED_FILTERS_ENABLED: BooleanExperiment
        private lateinit var FEED_FEEDBACK_ENABLED: BooleanExperiment
        private lateinit var FEED_FEEDBACK_EMAIL: StringExperiment
        private lateinit var FEED_FEEDBACK_ENGLISH_ONLY: BooleanExperiment
        private lateinit var FEED_STREAMER_SEARCH_ENABLED: BooleanExperiment
        /**
         * The streamer-age setting is keyed by tab as a string list, unlike the single boolean
         * flags used for streamer age in the marquee groups above.
         */
        private lateinit var FEED_STREAMER_AGE_ENABLED_FOR_TABS: StringListExperiment

        private lateinit var FEED_FAVORITE_SUGGESTIONS_ENABLED: BooleanExperiment
        private lateinit var MAX_TO_SHOW_FAVORITES_SUGGESTION: IntegerExperiment

        /**
         * The last entry, an integer threshold for duplicate public chat messages, is lateinit
         * like the others, so it has to be assigned before its first read.
         */
        private lateinit var PUBLIC_CHAT_DUPLICATE_MESSAGE_THRESHOLD: IntegerExperiment
    }
}
