/*
 * Holds a fixed set of experiment handles for live streaming features and hands each one out
 * through a same-named accessor. The groups cover feed tabs, feed filters, feed refresh,
 * onboarding dialogs, new-viewer chat messages, the new-gifter bonus and gift bingo. Every handle
 * is a private companion value, and each accessor returns the handle itself rather than a value
 * evaluated from it, so reading the current setting is left to the caller. Nothing here holds
 * per-instance state, and no calls need to come in any order, since all access goes through the
 * companion.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment

/**
 * Live configuration backed by experiments for the live feed, filters, onboarding,
 * new viewer and gifter bonus and gift bingo, exposed through companion accessors.
 */
class TmgLiveConfig : LiveConfig {
    /**
     * The companion is where the handles live, so every caller shares the same experiment objects,
     * and no instance of the class is needed to reach them.
     */
    companion object {

        /**
         * Tab configuration pairs a list experiment, which can carry several tab entries, with one
         * string experiment per named tab for its label.
         */
        private val LIVE_FEED_TABS: StringListExperiment
        private val LIVE_FEED_TAB_DISCOVER_NAME: StringExperiment
        private val LIVE_FEED_TAB_BATTLES_NAME: StringExperiment
        private val LIVE_FEED_TAB_SPOTLIGHT_NAME: StringExperiment
        /**
         * The two filter toggles are plain booleans, so each filter can be switched on or off
         * independently of the other.
         */
        private val LIVE_FILTERS_NEAR_MY_AGE_ENABLED: BooleanExperiment
        private val LIVE_FILTERS_INTERESTED_IN_ENABLED: BooleanExperiment
        /**
         * The refresh flag and the interval below are separate handles, so a caller that honours
         * the interval should check the flag first.
         */
        private val LIVE_FEED_REFRESH_ENABLED: BooleanExperiment
        /**
         * The suffix gives the interval in seconds, so callers scheduling with millisecond timers
         * must convert it, for example 30 becomes 30000.
         */
        private val LIVE_FEED_TIME_TO_REFRESH_SECONDS: IntegerExperiment
        /**
         * The NUE dialog settings split into an enable flag, a dismissibility flag and a legal
         * block, and the legal block has its own enable flag ahead of its links and placement.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_ENABLED: BooleanExperiment
        private val LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE: BooleanExperiment
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED: BooleanExperiment
        /**
         * Both legal links and the placement are strings, so any parsing or validation of a URL or
         * placement value happens wherever they are read.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL: StringExperiment
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL: StringExperiment
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT: StringExperiment
        /**
         * The streamer first-gift settings combine an integer decoration duration, an integer
         * dialog delay and a boolean dialog flag; the names give no unit for the two integers.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION: IntegerExperiment
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY: IntegerExperiment
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED: BooleanExperiment
        /**
         * The new-viewer group nests a join-message flag under the overall feature flag, with the
         * message text and a per-minute cap alongside.
         */
        private val LIVE_NEW_VIEWER_ENABLED: BooleanExperiment
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED: BooleanExperiment
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT: StringExperiment
        /**
         * The cap is a count per minute, so a value of 3 would allow at most three join messages
         * in any one minute for whoever enforces it.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE: IntegerExperiment
        /**
         * The new-gifter bonus gathers an enable flag, one consumable key, a list of required
         * keys, and auto-dismiss and display limits for the streamer toast and overlay.
         */
        private val LIVE_NEW_GIFTER_BONUS_ENABLED: BooleanExperiment
        private val LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY: StringExperiment
        /**
         * Required keys are a list experiment, unlike the single consumable key above, so a caller
         * can check for several keys at once.
         */
        private val LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS: StringListExperiment
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS: IntegerExperiment
        /**
         * The toast limit is per minute, while the overlay limit below carries no time window in
         * its name.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE: IntegerExperiment
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS: IntegerExperiment
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT: IntegerExperiment
        /**
         * Gift bingo has a master flag, a tooltip flag and two card-update triggers: one when a
         * gift is sent and one when the card is opened.
         */
        private val LIVE_GIFT_BINGO_ENABLED: BooleanExperiment
        private val LIVE_GIFT_BINGO_TOOLTIP_ENABLED: BooleanExperiment
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED: BooleanExperiment
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED: BooleanExperiment
        /**
         * The card cache lifetime and the three icon timings below are all in seconds, going by
         * their names.
         */
        private val LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC: IntegerExperiment
        private val LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC: IntegerExperiment
        private val LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC: IntegerExperiment
        private val LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC: IntegerExperiment

        /**
         * Accessors use get-prefixed names and return the stored handle unchanged, so two calls
         * give the same object, and evaluating it is the caller's job.
         */
        fun getLIVE_FEED_REFRESH_ENABLED() = LIVE_FEED_REFRESH_ENABLED
        fun getLIVE_FEED_TABS() = LIVE_FEED_TABS
        fun getLIVE_FEED_TAB_BATTLES_NAME() = LIVE_FEED_TAB_BATTLES_NAME
        fun getLIVE_FEED_TAB_DISCOVER_NAME() = LIVE_FEED_TAB_DISCOVER_NAME
        fun getLIVE_FEED_TAB_SPOTLIGHT_NAME() = LIVE_FEED_TAB_SPOTLIGHT_NAME
        fun getLIVE_FEED_TIME_TO_REFRESH_SECONDS() = LIVE_FEED_TIME_TO_REFRESH_SECONDS
        fun getLIVE_FILTERS_INTERESTED_IN_ENABLED() = LIVE_FILTERS_INTERESTED_IN_ENABLED
        fun getLIVE_FILTERS_NEAR_MY_AGE_ENABLED() = LIVE_FILTERS_NEAR_MY_AGE_ENABLED
        /**
         * The gift bingo accessors follow the same pattern as the feed accessors above them,
         * returning the handle named after the accessor.
         */
        fun getLIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC() = LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC
        fun getLIVE_GIFT_BINGO_ENABLED() = LIVE_GIFT_BINGO_ENABLED
        fun getLIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC() = LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC
        fun getLIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC() = LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC
        fun getLIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC() = LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC
        fun getLIVE_GIFT_BINGO_TOOLTIP_ENABLED() = LIVE_GIFT_BINGO_TOOLTIP_ENABLED
        fun getLIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED() = LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED
        fun getLIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED() = LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED
        /**
         * The new-gifter bonus accessors expose each handle of that group by the handle's own
         * name.
         */
        fun getLIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY() = LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY
        fun getLIVE_NEW_GIFTER_BONUS_ENABLED() = LIVE_NEW_GIFTER_BONUS_ENABLED
        fun getLIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS() = LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS
        fun getLIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS() = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS
        fun getLIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT() = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT
        fun getLIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS() = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS
        fun getLIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE() = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE
        /**
         * The new-viewer accessors mirror the declarations above, one accessor per handle.
         */
        fun getLIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED() = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED
        fun getLIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE() = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE
        fun getLIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT() = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT
        fun getLIVE_NEW_VIEWER_ENABLED() = LIVE_NEW_VIEWER_ENABLED
        /**
         * The onboarding accessors cover the NUE dialog, its legal settings and the streamer
         * first-gift settings.
         */
        fun getLIVE_ONBOARDING_NUE_DIALOG_ENABLED() = LIVE_ONBOARDING_NUE_DIALOG_ENABLED
        fun getLIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE() = LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE
        fun getLIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED() = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED
        fun getLIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL() = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL
        fun getLIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL() = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL
        fun getLIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT() = LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT
        fun getLIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY() = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY
        fun getLIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED() = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED
        fun getLIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION() = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION
        fun getLIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED() = LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED
        /**
         * The viewer onboarding accessors follow here: battles gifting with its animation flag and
         * tooltip delay, and general viewer gifting with its live duration and trigger interval.
         */
        fun getLIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED() = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED
        fun getLIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED() = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED
        fun getLIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY() = LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY
        fun getLIVE_ONBOARDING_VIEWER_GIFTING_ENABLED() = LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED
        fun getLIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION() = LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION
        fun getLIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL() = LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL
        /**
         * The preview accessors cover a master flag, a Wi-Fi-only flag both in tabs and in
         * general, a maximum in-tab duration, NUE settings and a time-since-seen value.
         */
        fun getLIVE_PREVIEW_ENABLED() = LIVE_PREVIEW_ENABLED
        fun getLIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC() = LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC
        fun getLIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED() = LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED
        fun getLIVE_PREVIEW_NUE_ENABLED() = LIVE_PREVIEW_NUE_ENABLED
        fun getLIVE_PREVIEW_NUE_INTERVAL_SEC() = LIVE_PREVIEW_NUE_INTERVAL_SEC
        fun getLIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED() = LIVE_PREVIEW_ONLY_SHOW_ON_WIFI_ENABLED
        fun getLIVE_PREVIEW_TIME_SINCE_SEEN_SEC() = LIVE_PREVIEW_TIME_SINCE_SEEN_SEC
        /**
         * The feature flags for animation, the start-broadcast button and stream tagging come
         * next, each returned under the name it is stored by.
         */
        fun getLIVE_RIVE_ANIMATION_ENABLED() = LIVE_RIVE_ANIMATION_ENABLED
        fun getLIVE_START_BROADCAST_BUTTON_ENABLED() = LIVE_START_BROADCAST_BUTTON_ENABLED
        /**
         * Stream tagging pairs a cap on selectable tags with redisplay settings: a flag, a message
         * count and an interval in seconds.
         */
        fun getLIVE_STREAM_TAGGING_ENABLED() = LIVE_STREAM_TAGGING_ENABLED
        fun getLIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS() = LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS
        fun getLIVE_STREAM_TAGGING_REDISPLAY_ENABLED() = LIVE_STREAM_TAGGING_REDISPLAY_ENABLED
        fun getLIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT() = LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT
        fun getLIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS() = LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS
        fun getLIVE_VIEWER_LEVEL_OVERFLOW_MENU_BUTTON_ENABLED() = LIVE_VIEWER_LEVEL_OVERFLOW_MENU_BUTTON_ENABLED
        /**
         * Two loading-screen delay accessors sit side by side; only the second names its unit,
         * milliseconds, in its name.
         */
        fun getLOADING_SCREEN_DELAY() = LOADING_SCREEN_DELAY
        fun getLOADING_SCREEN_DELAY_MILLIS() = LOADING_SCREEN_DELAY_MILLIS
        fun getLOFI_ANIMATION_TOAST_COOLDOWN_SECONDS() = LOFI_ANIMATION_TOAST_COOLDOWN_SECONDS
        /**
         * The marquee chat list accessors close the list with a display size, an enable flag, a
         * headers flag, a minimum count, a battles flag and an overall size.
         */
        fun getMARQUEE_CHAT_LIST_DISPLAY_SIZE() = MARQUEE_CHAT_LIST_DISPLAY_SIZE
        fun getMARQUEE_CHAT_LIST_ENABLED() = MARQUEE_CHAT_LIST_ENABLED
        fun getMARQUEE_CHAT_LIST_HEADERS_ENABLED() = MARQUEE_CHAT_LIST_HEADERS_ENABLED
        fun getMARQUEE_CHAT_LIST_MIN_COUNT() = MARQUEE_CHAT_LIST_MIN_COUNT
        fun getMARQUEE_CHAT_LIST_SHOW_BATTLES() = MARQUEE_CHAT_LIST_SHOW_BATTLES
        fun getMARQUEE_CHAT_LIST_SIZE() = MARQUEE_CHAT_LIST_SIZE
    }
}
