/*
 * Holds live-streaming experiment handles as shared companion-object properties of a LiveConfig
 * implementation. One handle, the stream description length limit, is built as soon as the
 * companion initializes, from its key and the value 140. Every other handle is a lateinit var that
 * other code must assign before anything reads it. Because they live on the companion, each handle
 * is one process-wide value, shared by every TmgLiveConfig instance and readable without creating
 * one.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.integerExperimentOf

/**
 * Declares no members of its own; all of its state sits in the companion below.
 */
class TmgLiveConfig : LiveConfig {
    companion object {

        /**
         * Built eagerly, so unlike the rest it can be read at once; the key string and 140 are
         * passed to integerExperimentOf unchanged.
         */
        val STREAM_DESCRIPTION_MAX_LENGTH = integerExperimentOf("live.streamDescription.maxDescriptionLength", 140)

        /**
         * Reading this or any later lateinit handle before it is assigned throws
         * UninitializedPropertyAccessException; isInitialized on the property reference can test
         * it first.
         */
        lateinit var STREAM_DESCRIPTION_ENABLED: BooleanExperiment

        lateinit var STREAMER_TOOLS_ENABLED: BooleanExperiment
        lateinit var STREAMER_TOOLS_MIN_DIAMONDS: IntegerExperiment

        lateinit var STREAMER_BLOCK_DURATIONS: StringListExperiment

        lateinit var STREAMER_BROADCAST_HISTORY_ENABLED: BooleanExperiment
        lateinit var STREAMER_BROADCAST_HISTORY_DIAMOND_EARNING_GUIDE_URL: StringExperiment

        lateinit var STREAMING_COOLDOWN: BooleanExperiment

        lateinit var STATIC_GIFTS_ALLOWED_IN_CHAT: IntegerExperiment
        lateinit var STATIC_GIFTS_IN_CHAT_TIMEFRAME: IntegerExperiment

        lateinit var SHOUTOUTS_ENABLED: BooleanExperiment
        lateinit var SHOUTOUTS_MIN_CHARACTER_COUNT: IntegerExperiment
        lateinit var SHOUTOUTS_MAX_CHARACTER_COUNT: IntegerExperiment
        lateinit var SHOUTOUTS_DISPLAY_TIMER: IntegerExperiment
        lateinit var SHOUTOUTS_DELAY_TIMER: IntegerExperiment
        lateinit var SHOUTOUTS_TOOLTIP_ENABLED: BooleanExperiment

        lateinit var SAY_HI_ENABLED: BooleanExperiment
        lateinit var STREAMER_DESCRIPTION_SEARCH_ENABLED: BooleanExperiment

        lateinit var SCHEDULED_SHOWS_ENABLED: BooleanExperiment

        lateinit var SCHEDULED_SHOWS_MENU_ORDER: StringListExperiment
        lateinit var SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED: BooleanExperiment
        /**
         * The max and min bounds are independent handles, so nothing here keeps min at or below
         * max, and assigning one leaves the other unset.
         */
        lateinit var SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_ERROR_HIGHLIGHTING: BooleanExperiment
        lateinit var SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED: BooleanExperiment
        lateinit var SCHEDULED_SHOWS_DURATION: IntegerExperiment
        lateinit var SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED: BooleanExperiment

        lateinit var SEND_FEEDBACK_DESTINATION: StringExperiment

        lateinit var SPOTLIGHT_ENABLED: BooleanExperiment
        lateinit var SPOTLIGHT_PLACEMENT_PILL_ENABLED: BooleanExperiment
        lateinit var SPOTLIGHT_INFO_URL: StringExperiment
        lateinit var SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS: IntegerExperiment
        lateinit var SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED: BooleanExperiment
        lateinit var SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS: IntegerExperiment

        /**
         * Like the spotlight group above, each RSVP badge handle must be assigned separately
         * before use.
         */
        lateinit var RSVP_BADGE_ENABLED: BooleanExperiment
        lateinit var RSVP_BADGE_INFO_URL: StringExperiment
        lateinit var RSVP_BADGE_INFO_URL_OWNER: StringExperiment
        lateinit var RSVP_BADGE_IMAGE_PATH: StringExperiment
    }
}
