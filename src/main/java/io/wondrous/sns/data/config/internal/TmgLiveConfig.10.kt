/*
 * Declares a LiveConfig implementation whose companion object holds typed experiment handles for
 * live-stream features, including heart icons, goals, guest streaming, heartbeat, gift streaking,
 * feed preview and profile display. Each handle's type fixes the kind of value it yields: boolean
 * toggles, integer or long amounts, strings such as URLs and modes, and string lists. The class
 * body adds no members of its own.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.LongExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment

/**
 * All added declarations sit in the companion object, so callers reach each handle through the
 * class name rather than through an instance.
 */
class TmgLiveConfig : LiveConfig {

    companion object {
        val HEART_ICON_URL_SENDER: StringExperiment
        val HEART_ICON_URL_OTHER: StringExperiment
        val GOALS_ENABLED: BooleanExperiment
        val GOALS_CAN_CREATE: BooleanExperiment
        val GOALS_ONBOARDING_TOOLTIP_ENABLED: BooleanExperiment
        val GOALS_STREAMER_MENU_TOOLTIP_ENABLED: BooleanExperiment
        val GOALS_AUTO_HIDE_DURATION: IntegerExperiment
        val GOALS_DIAMONDS_INITIAL_STEP_AMOUNT: IntegerExperiment
        /**
         * The suppression covers only this list-typed step-threshold property, so the named lint
         * check still applies to every other handle.
         */
        @SuppressLint("ConfigSchemaTypeMismatch")
        val GOALS_DIAMONDS_INCREASE_STEP_AMOUNT_AT: StringListExperiment
        val GOALS_DIAMONDS_STEP_MULTIPLIER: IntegerExperiment
        val GOALS_DIAMONDS_MAX: IntegerExperiment
        val GUESTS_IN_FEED_ENABLED: BooleanExperiment
        val HOST_APP_PROFILE_FROM_MINI_PROFILE_ENABLED: BooleanExperiment
        val FOR_YOU_PREVIEW_ENABLED_FOR_SMALL_SCREEN: BooleanExperiment
        val FOR_YOU_PREVIEW_SIZE_MODE: StringExperiment
        val GIFTER_NAME_AND_GIFT_ICON_HIGHLIGHT_ENABLED: BooleanExperiment
        val GIFT_VALUE_PILL_ENABLED: BooleanExperiment
        val IS_AUTONEXT_ENABLED: BooleanExperiment
        /**
         * Gender filters are a list handle rather than a single string, so several filter values
         * can be read from one experiment.
         */
        val LIVE_AVAILABLE_GENDER_FILTERS: StringListExperiment
        val GIFT_AUDIO_ENABLED_FOR_VIEWER: BooleanExperiment
        val HEARTBEAT_ENABLED: BooleanExperiment
        /**
         * The rate is a LongExperiment while the increment below is an IntegerExperiment, so the
         * two heartbeat values are read as different numeric types.
         */
        val HEARTBEAT_RATE_SEC: LongExperiment
        val HEARTBEAT_INCREMENT_SEC: IntegerExperiment
        val GUEST_STREAMING_ENABLED: BooleanExperiment
        val GUEST_STREAMING_VIDEO_PROFILE: StringExperiment
        val GUEST_DISPLAY_ENABLED: BooleanExperiment
        val GUEST_DISPLAY_LAYOUTS: StringListExperiment
        val GUEST_MUTE_STREAMER_ENABLED: BooleanExperiment
        val GUEST_GIFTING_ENABLED: BooleanExperiment
        val GUEST_GIFTING_DISMISS_ANIMATION_ENABLED: BooleanExperiment
        val GUEST_STREAMING_GUIDELINES_ENABLED: BooleanExperiment
        val GUEST_NEW_STREAMER_ICON_ENABLED: BooleanExperiment
        val GUEST_NEW_STREAMER_ICON_TOOLTIP_ENABLED: BooleanExperiment
        val IS_FEED_OFFSCREEN_PREFETCH_ENABLED: BooleanExperiment
        val IS_MUTE_BUTTON_ENABLED: BooleanExperiment
        val IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED: BooleanExperiment
        val GIFT_STREAKING_ENABLED: BooleanExperiment
        val GIFT_STREAKING_GIFTS_PER_SECOND: IntegerExperiment
        val GIFT_STREAKING_START_AFTER: IntegerExperiment
        val IS_GENDER_DISPLAY_ENABLED: BooleanExperiment
        val IS_LOCATION_DISPLAY_ENABLED: BooleanExperiment
        val IS_DISTANCE_DISPLAY_ENABLED: BooleanExperiment
        val IS_AGE_DISPLAY_ENABLED: BooleanExperiment
        val IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED: BooleanExperiment
        val IS_FEATURED_DECORATION_ENABLED: BooleanExperiment
        val GIFT_ASSET_BASE_URL: StringExperiment
    }
}
