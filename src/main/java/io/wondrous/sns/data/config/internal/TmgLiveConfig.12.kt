/*
 * Implements LiveConfig and gathers, in its companion object, a catalogue of experiment handles
 * typed by the kind of value each carries: BooleanExperiment, IntegerExperiment, StringExperiment
 * or StringListExperiment. The entries are grouped by name prefix into areas such as marquee,
 * multi-guest, mini profile and favorites. Being companion members, they belong to the class
 * rather than to any instance, so every TmgLiveConfig shares the same handles.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment

class TmgLiveConfig : LiveConfig {

    /**
     * Entries are read-only vals, so callers cannot reassign a handle once it is set.
     */
    companion object {

        val PARTNER_POLICY_URL: StringExperiment

        /**
         * The marquee group mixes types: switches are BooleanExperiment, counts, sizes and
         * distances are IntegerExperiment, and the batch placement and chat list type are
         * StringExperiment.
         */
        val MARQUEE_CHAT_LIST_STREAMER_AGE_ENABLED: BooleanExperiment
        val MARQUEE_NEARBY_STREAMER_AGE_ENABLED: BooleanExperiment
        val MARQUEE_NEARBY_ENABLED: BooleanExperiment
        val MARQUEE_NEARBY_MAX_DISTANCE: IntegerExperiment
        val MARQUEE_NEARBY_MIN_COUNT: IntegerExperiment
        val MARQUEE_NEARBY_SHOW_BATTLES: BooleanExperiment
        val MARQUEE_NEARBY_SIZE: IntegerExperiment
        val MARQUEE_NEARBY_DISPLAY_SIZE: IntegerExperiment
        val MARQUEE_REQUEST_ENABLED: BooleanExperiment
        val MARQUEE_REQUEST_CHAT_DELETE_ENABLE: BooleanExperiment
        val MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE: BooleanExperiment
        val MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES: IntegerExperiment
        val MARQUEE_REQUEST_NUMBER_CARDS_SHOWN: IntegerExperiment
        val MARQUEE_REQUEST_BATCH_PLACEMENT: StringExperiment
        val MARQUEE_REQUEST_SIZE_MIN_TO_SHOW: IntegerExperiment
        val MARQUEE_CHAT_LIST_TYPE: StringExperiment
        val MARQUEE_CHAT_LIST_USE_FOR_YOU_ENDPOINT_AND_HEADER: BooleanExperiment


        /**
         * Multi-guest entries are all boolean switches except the guest count limit, which is an
         * IntegerExperiment.
         */
        val MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED: BooleanExperiment
        val MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED: BooleanExperiment
        val MULTI_GUEST_ENABLED: BooleanExperiment
        val MULTI_GUEST_MAX_GUEST_COUNT: IntegerExperiment
        val MULTI_GUEST_VIEWER_ICON_ENABLED: BooleanExperiment
        val MULTI_GUEST_MUTE_STREAMER_ENABLED: BooleanExperiment
        val MULTI_GUEST_SHOW_TOP_FANS_ENABLED: BooleanExperiment

        /**
         * The only list-valued entry in the object; every other handle holds a single value.
         */
        val PAYMENT_TYPES: StringListExperiment

        val OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED: BooleanExperiment

        val MINI_PROFILE_BOUNCER_REMOVE_FROM_STREAM_ENABLED: BooleanExperiment
        val MINI_PROFILE_STREAMER_REMOVE_FROM_STREAM_ENABLED: BooleanExperiment
        val MINI_PROFILE_BAN_ENABLED: BooleanExperiment
        val MINI_PROFILE_STREAMER_CAN_SEND_PHOTO_MESSAGES: BooleanExperiment
        val MINI_PROFILE_NEW_DESIGN_SAY_HI: BooleanExperiment
        val MINI_PROFILE_CHAT_GIFTS_ENABLED: BooleanExperiment
        val MINI_PROFILE_VIP_DECORATION_ENABLED: BooleanExperiment
        val MINI_PROFILE_CHAT_CONFIRMATION_ENABLED: BooleanExperiment
        /**
         * The one StringExperiment in the mini-profile group, which otherwise holds boolean
         * switches plus an integer threshold.
         */
        val MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK: StringExperiment
        val MINI_PROFILE_SHOW_BLOCK_ON_TOP: BooleanExperiment
        val MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW: IntegerExperiment

        val MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED: BooleanExperiment

        val MIN_FAVORITES_TO_SHOW: IntegerExperiment

        val MAX_TO_SHOW_FAVORITES_SUGGESTION: IntegerExperiment

        val MODBOT_VIEWER_ENABLED: BooleanExperiment

    }

}
