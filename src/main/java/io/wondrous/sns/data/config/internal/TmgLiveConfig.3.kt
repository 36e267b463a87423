/*
 * Declares a table of private experiment descriptors for live streaming features and takes four
 * injected collaborators through its constructor. Each descriptor pairs an experiment name with a
 * variable name and a typed default value. The value types are boolean, integer, string or string
 * list. Many descriptors share one experiment name, which groups related variables under one
 * experiment. Variable names such as enabled recur across experiments, but the experiment name
 * keeps each pair distinct. The descriptors live in the companion object, so they are built once
 * and shared by every instance, while the injected services belong to each instance.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.EditMyDetailsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import javax.inject.Inject

// Experiment flags and values that drive live stream features, together with the services they use.
class TmgLiveConfig @Inject constructor(
    private val webApi: TmgWebApi,
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer,
    private val editMyDetailsConfig: EditMyDetailsConfig
) : LiveConfig {

    /**
     * Kotlin lets the enclosing class read private members of its companion, so these descriptors
     * stay hidden from other classes but remain reachable from TmgLiveConfig. As companion values,
     * each is created once when the companion is initialized and is the same object for every
     * instance.
     */
    companion object {

        //region Public Chat

        private val PUBLIC_CHAT_MAX_GIFT_MESSAGES_IN_SUCCESSION = IntegerExperiment(
            name = "flag_public_chat",
            variableName = "max_messages_to_show_in_succession",
            defaultValue = 3
        )

        /**
         * Shares the flag_public_chat experiment with the succession limit above, so both gift
         * message settings sit in one experiment. Suppression defaults to false and the succession
         * limit defaults to 3 messages.
         */
        private val PUBLIC_CHAT_GIFT_MESSAGES_SUPPRESSION_ENABLED = BooleanExperiment(
            name = "flag_public_chat",
            variableName = "suppress_messages_enabled",
            defaultValue = false
        )

        /**
         * A separate experiment from flag_public_chat, so the 240 character default can change
         * without touching the gift message settings.
         */
        private val PUBLIC_CHAT_CHARACTER_LIMIT = IntegerExperiment(
            name = "flag_chat_character_limit",
            variableName = "char_limit",
            defaultValue = 240
        )

        //endregion

        //region Live

        private val VIDEO_PROFILE = StringExperiment(
            name = "flag_live_video_profile",
            variableName = "big_select",
            defaultValue = "X720"
        )

        /**
         * The link is its own experiment, link_vip_notifications, apart from
         * flag_vip_notifications below, so the link and the section switch are configured
         * independently.
         */
        private val VIP_NOTIFICATION_INFO_URL = StringExperiment(
            name = "link_vip_notifications",
            variableName = "link",
            defaultValue = ""
        )

        /**
         * Defaults to false; the section switch and the unlock order below belong to different
         * experiments.
         */
        private val VIP_NOTIFICATION_ENABLED = BooleanExperiment(
            name = "flag_vip_notifications",
            variableName = "show_section",
            defaultValue = false
        )

        /**
         * A list default keeps its element order, so with no override the entries run
         * streamers_gone_live, private_messages, new_followers.
         */
        private val VIP_NOTIFICATION_UNLOCKABLE_ORDER = StringListExperiment(
            name = "array_vip_notifications_order",
            variableName = "notifications",
            defaultValue = listOf("streamers_gone_live", "private_messages", "new_followers")
        )

        /**
         * Defaults to false, under its own experiment name, flag_supporters_messages.
         */
        private val CAN_SEND_FANS_MESSAGES_AFTER_STREAM = BooleanExperiment(
            name = "flag_supporters_messages",
            variableName = "can_send_messages",
            defaultValue = false
        )

        /**
         * One of the few boolean descriptors here whose default is true rather than false.
         */
        private val SAY_HI_ENABLED = BooleanExperiment(
            name = "flag_say_hi",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * First of five variables grouped under flag_live_bonuses; sparkles_anim_dur defaults to
         * 8, and the variable name states no unit.
         */
        private val LIVE_BONUS_SPARKLES_ANIMATION_DURATION = IntegerExperiment(
            name = "flag_live_bonuses",
            variableName = "sparkles_anim_dur",
            defaultValue = 8
        )

        /**
         * Bonuses default to off even though the other flag_live_bonuses variables carry non-zero
         * defaults, so those values exist alongside a disabled switch.
         */
        private val LIVE_BONUS_ENABLED = BooleanExperiment(
            name = "flag_live_bonuses",
            variableName = "bonuses_enabled",
            defaultValue = false
        )

        /**
         * The only string in the flag_live_bonuses group; its default names the promotion
         * first_visit_promo.
         */
        private val LIVE_BONUS_PROMOTION_NAME = StringExperiment(
            name = "flag_live_bonuses",
            variableName = "live_promo_name",
            defaultValue = "first_visit_promo"
        )

        /**
         * bonuses_popup_delay defaults to 3, the same number as the repeat count below, but the
         * two are separate variables, so changing one leaves the other as it is.
         */
        private val LIVE_BONUS_AVAILABLE_POPUP_DELAY = IntegerExperiment(
            name = "flag_live_bonuses",
            variableName = "bonuses_popup_delay",
            defaultValue = 3
        )

        /**
         * repeat_count within flag_live_bonuses, default 3.
         */
        private val LIVE_BONUS_TAB_ANIMATION_REPEAT_COUNT = IntegerExperiment(
            name = "flag_live_bonuses",
            variableName = "repeat_count",
            defaultValue = 3
        )

        /**
         * Offscreen prefetching is disabled by default.
         */
        private val IS_FEED_OFFSCREEN_PREFETCH_ENABLED = BooleanExperiment(
            name = "flag_feed_fix",
            variableName = "offscreen_prefetch_enabled",
            defaultValue = false
        )

        /**
         * Experiment flag_livemute, variable enable_mute, default false.
         */
        private val IS_MUTE_BUTTON_ENABLED = BooleanExperiment(
            name = "flag_livemute",
            variableName = "enable_mute",
            defaultValue = false
        )

        /**
         * Reuses the common variable name enabled; the experiment name mentions_in_feed_search is
         * what keeps this pair apart from the other enabled variables.
         */
        private val STREAMER_DESCRIPTION_SEARCH_ENABLED = BooleanExperiment(
            name = "mentions_in_feed_search",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Defaults to true, so the overflow menu button animation is on in the default case.
         */
        private val IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED = BooleanExperiment(
            name = "flag_overflow_menu_button_animation",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * The on switch lives in enable_gift_streaking, while the rate and the start threshold
         * below live in the gifts_per_second experiment, so switch and tuning are configured in
         * two separate experiments.
         */
        private val GIFT_STREAKING_ENABLED = BooleanExperiment(
            name = "enable_gift_streaking",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Experiment and variable share the name gifts_per_second. The default of 10 gifts per
         * second equals one gift every 1000 / 10 = 100 milliseconds.
         */
        private val GIFT_STREAKING_GIFTS_PER_SECOND = IntegerExperiment(
            name = "gifts_per_second",
            variableName = "gifts_per_second",
            defaultValue = 10
        )

        /**
         * gifts_after in the gifts_per_second experiment, default 4.
         */
        private val GIFT_STREAKING_START_AFTER = IntegerExperiment(
            name = "gifts_per_second",
            variableName = "gifts_after",
            defaultValue = 4
        )

        /**
         * Both claim code variables sit in claim_code_dynamic_assets_v2, so one experiment carries
         * the assets base URL and the should_open_lice switch.
         */
        private val CLAIM_CODE_ASSETS_BASE_URL = StringExperiment(
            name = "claim_code_dynamic_assets_v2",
            variableName = "base_url",
            defaultValue = ""
        )

        /**
         * Defaults to true, unlike most booleans in this table.
         */
        private val CLAIM_CODE_SHOULD_OPEN_LICE = BooleanExperiment(
            name = "claim_code_dynamic_assets_v2",
            variableName = "should_open_lice",
            defaultValue = true
        )

        /**
         * The debug pill defaults to off.
         */
        private val FOR_YOU_DEBUG_PILL_ENABLED = BooleanExperiment(
            name = "for_you_debug_pill",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * new_multiguests groups this on switch with max_guests below.
         */
        private val MULTI_GUEST_ENABLED = BooleanExperiment(
            name = "new_multiguests",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Defaults to 4 guests, under the same new_multiguests experiment as the switch above.
         */
        private val MULTI_GUEST_MAX_GUEST_COUNT = IntegerExperiment(
            name = "new_multiguests",
            variableName = "max_guests",
            defaultValue = 4
        )

        /**
         * Muting the streamer is a separate experiment, flag_multiguest_mute, not part of
         * new_multiguests, so it is configured apart from that group.
         */
        private val MULTI_GUEST_MUTE_STREAMER_ENABLED = BooleanExperiment(
            name = "flag_multiguest_mute",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Own experiment, multiguest_top_fans, default false.
         */
        private val MULTI_GUEST_SHOW_TOP_FANS_ENABLED = BooleanExperiment(
            name = "multiguest_top_fans",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Defaults to true, so the viewer icon is on by default, unlike the other multi guest
         * switches.
         */
        private val MULTI_GUEST_VIEWER_ICON_ENABLED = BooleanExperiment(
            name = "multiguest_viewer_icon",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * Streamer and viewer audio volume indication are two separate experiments, so each side
         * is switched on its own. Both default to false.
         */
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED = BooleanExperiment(
            name = "multiguest_audio_volume_indication_streamer",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Viewer counterpart of the streamer indication above, default false.
         */
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED = BooleanExperiment(
            name = "multiguest_audio_volume_indication_viewer",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * First of four display switches, for gender, location, distance and age. Each is its own
         * experiment and each defaults to true.
         */
        private val IS_GENDER_DISPLAY_ENABLED = BooleanExperiment(
            name = "enable_gender_display",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * Location display, default true.
         */
        private val IS_LOCATION_DISPLAY_ENABLED = BooleanExperiment(
            name = "enable_location_display",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * Distance display, default true, independent of the location experiment above.
         */
        private val IS_DISTANCE_DISPLAY_ENABLED = BooleanExperiment(
            name = "enable_distance_display",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * Age display, default true.
         */
        private val IS_AGE_DISPLAY_ENABLED = BooleanExperiment(
            name = "enable_age_display",
            variableName = "enabled",
            defaultValue = true
        )

        /**
         * Unlike the four display switches above, this defaults to false.
         */
        private val IS_HIDE_IF_NOT_ENOUGH_DATA_ENABLED = BooleanExperiment(
            name = "hide_if_not_enough_data",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Featured decoration, default false.
         */
        private val IS_FEATURED_DECORATION_ENABLED = BooleanExperiment(
            name = "enable_featured_decoration",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * vip_progress holds two switches, one for settings and one for the recharge menu. Both
         * default to false.
         */
        private val VIP_SHOW_PROGRESS_IN_SETTINGS = BooleanExperiment(
            name = "vip_progress",
            variableName = "show_in_settings",
            defaultValue = false
        )

        /**
         * Second variable of vip_progress, set separately from show_in_settings.
         */
        private val VIP_SHOW_PROGRESS_IN_RECHARGE_MENU = BooleanExperiment(
            name = "vip_progress",
            variableName = "show_in_recharge_menu",
            defaultValue = false
        )

        /**
         * Experiment vip_ui_disable, variable enabled, default false.
         */
        private val VIP_UI_DISABLED = BooleanExperiment(
            name = "vip_ui_disable",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Experiment vip_expiration, variable show_in_banner, default false.
         */
        private val VIP_SHOW_EXPIRATION_IN_BANNER = BooleanExperiment(
            name = "vip_expiration",
            variableName = "show_in_banner",
            defaultValue = false
        )

        /**
         * Experiment vip_show_text, variable show_text, default false.
         */
        private val VIP_SHOW_REGULAR_BADGE_TEXT = BooleanExperiment(
            name = "vip_show_text",
            variableName = "show_text",
            defaultValue = false
        )

        /**
         * vip_support_mail holds both this switch and the address below, so the two are configured
         * in one experiment. The switch defaults to false.
         */
        private val VIP_SUPPORT_EMAIL_ENABLED = BooleanExperiment(
            name = "vip_support_mail",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Address string in the same vip_support_mail experiment as the switch above.
         */
        private val VIP_SUPPORT_EMAIL = StringExperiment(
            name = "vip_support_mail",
            variableName = "mail",
            defaultValue = ""
        )

        /**
         * Single guest and multi guest box decorations are separate experiments, each defaulting
         * to false.
         */
        private val VIP_GUEST_BOX_DECORATION_ENABLED = BooleanExperiment(
            name = "vip_guest_box_decoration",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Multi guest counterpart of the box decoration above.
         */
        private val VIP_MULTI_GUEST_BOX_DECORATION_ENABLED = BooleanExperiment(
            name = "vip_multi_guest_box_decoration",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * vip_upsell groups this switch with show_delay and recheck_show below.
         */
        private val VIP_UPSELL_ENABLED = BooleanExperiment(
            name = "vip_upsell",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * show_delay defaults to 15, and the variable name states no unit.
         */
        private val VIP_UPSELL_MODAL_DELAY = IntegerExperiment(
            name = "vip_upsell",
            variableName = "show_delay",
            defaultValue = 15
        )

        /**
         * recheck_show defaults to 0.
         */
        private val VIP_UPSELL_MODAL_RECHECK = IntegerExperiment(
            name = "vip_upsell",
            variableName = "recheck_show",
            defaultValue = 0
        )

        /**
         * The single url variable in code_of_conduct_live.
         */
        private val CODE_OF_CONDUCT_URL = StringExperiment(
            name = "code_of_conduct_live",
            variableName = "url",
            defaultValue = ""
        )

        /**
         * The experiment is enable_multiple_categories. The pair of experiment and variable
         * identifies the value, not the constant's name.
         */
        private val IS_STREAMER_DETAILS_ENABLED_IN_STREAMER_TOOLS = BooleanExperiment(
            name = "enable_multiple_categories",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * The switch and about_max_lines below share one experiment,
         * experiment_broadcast_viewer_extended_end_screen_layout.
         */
        private val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED = BooleanExperiment(
            name = "experiment_broadcast_viewer_extended_end_screen_layout",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * The about text on the extended end screen is capped at 4 lines by default.
         */
        private val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES = IntegerExperiment(
            name = "experiment_broadcast_viewer_extended_end_screen_layout",
            variableName = "about_max_lines",
            defaultValue = 4
        )

        /**
         * new_user_experience_new_token_flow holds enabled and is_dismissible. Both default to
         * false, so by default the dialog is neither enabled nor dismissible.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_ENABLED = BooleanExperiment(
            name = "new_user_experience_new_token_flow",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * is_dismissible in the same experiment as the switch above.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_IS_DISMISSIBLE = BooleanExperiment(
            name = "new_user_experience_new_token_flow",
            variableName = "is_dismissible",
            defaultValue = false
        )

        /**
         * The legal parts of the dialog form a separate experiment, nue_dialog_legal, holding this
         * switch, two links and a placement.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_ENABLED = BooleanExperiment(
            name = "nue_dialog_legal",
            variableName = "legal_enabled",
            defaultValue = false
        )

        /**
         * Partner policy link inside nue_dialog_legal. Its default text equals that of
         * PARTNER_POLICY_URL under links, but the two are separate variables and can differ.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PARTNER_POLICY_URL = StringExperiment(
            name = "nue_dialog_legal",
            variableName = "partner_policy_url",
            defaultValue = "https://live-app.example/en/partners"
        )

        /**
         * Terms link inside nue_dialog_legal, separate from TERMS_OF_SERVICE_URL under links.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_LIVE_TOS_URL = StringExperiment(
            name = "nue_dialog_legal",
            variableName = "legal_tos_url",
            defaultValue = "https://live-app.example/en/terms_monetized_live"
        )

        /**
         * The placement string defaults to banner.
         */
        private val LIVE_ONBOARDING_NUE_DIALOG_LEGAL_PLACEMENT = StringExperiment(
            name = "nue_dialog_legal",
            variableName = "legal_placement",
            defaultValue = "banner"
        )

        /**
         * First of the onboarding_flows variables. This experiment groups the streamer first gift
         * settings and the viewer gifting settings, with durations and delays named in seconds.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_ENABLED = BooleanExperiment(
            name = "onboarding_flows",
            variableName = "first_gift_type_enabled",
            defaultValue = false
        )

        /**
         * first_gift_type_duration_sec defaults to 12 seconds, which is 12,000 milliseconds.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_MESSAGE_DECORATION_DURATION = IntegerExperiment(
            name = "onboarding_flows",
            variableName = "first_gift_type_duration_sec",
            defaultValue = 12
        )

        /**
         * first_gift_details_delay_sec defaults to 5 seconds.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_DELAY = IntegerExperiment(
            name = "onboarding_flows",
            variableName = "first_gift_details_delay_sec",
            defaultValue = 5
        )

        /**
         * first_gift_details_enabled, default false.
         */
        private val LIVE_ONBOARDING_STREAMER_FIRST_GIFT_DIALOG_ENABLED = BooleanExperiment(
            name = "onboarding_flows",
            variableName = "first_gift_details_enabled",
            defaultValue = false
        )

        /**
         * viewer_gifting_type_enabled, default false.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_ENABLED = BooleanExperiment(
            name = "onboarding_flows",
            variableName = "viewer_gifting_type_enabled",
            defaultValue = false
        )

        /**
         * The variable viewer_gifting_type_lives_check_count holds a count, default 3, not a span
         * of time.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_TRIGGER_INTERVAL = IntegerExperiment(
            name = "onboarding_flows",
            variableName = "viewer_gifting_type_lives_check_count",
            defaultValue = 3
        )

        /**
         * viewer_gifting_type_duration_sec defaults to 12 seconds. That is the same as the
         * streamer first gift duration, but it is a separate variable.
         */
        private val LIVE_ONBOARDING_VIEWER_GIFTING_LIVE_DURATION = IntegerExperiment(
            name = "onboarding_flows",
            variableName = "viewer_gifting_type_duration_sec",
            defaultValue = 12
        )

        /**
         * Battles gifting has its own switch, tooltip delay and animation switch inside
         * onboarding_flows.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ENABLED = BooleanExperiment(
            name = "onboarding_flows",
            variableName = "viewer_battles_gifting_type_enabled",
            defaultValue = false
        )

        /**
         * The tooltip appearance delay defaults to 3, and the variable name states no unit.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_TOOLTIP_DELAY = IntegerExperiment(
            name = "onboarding_flows",
            variableName = "viewer_battles_gifting_type_tooltip_appearance_delay",
            defaultValue = 3
        )

        /**
         * Animation switch for battles gifting, default false.
         */
        private val LIVE_ONBOARDING_VIEWER_BATTLES_GIFTING_ANIMATION_ENABLED = BooleanExperiment(
            name = "onboarding_flows",
            variableName = "viewer_battles_gifting_type_animation_enabled",
            defaultValue = false
        )

        /**
         * Favorites management search is its own experiment, default false.
         */
        private val LIVE_FAVORITES_MANAGEMENT_LIST_SEARCH_ENABLED = BooleanExperiment(
            name = "flag_live_favorites_management_list_search",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * The favorites tab variant is a separate experiment, default false.
         */
        private val LIVE_FAVORITES_MANAGEMENT_ON_FAVORITES_TAB_ENABLED = BooleanExperiment(
            name = "flag_live_favorites_management_on_favorites_tab",
            variableName = "enabled",
            defaultValue = false
        )

        // -- Scheduled shows
        private val SCHEDULED_SHOWS_ENABLED = BooleanExperiment(
            name = "flag_scheduled_shows",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Six menu entries by default, in list order from stream_setup to schedule_show. The list
         * is its own experiment, separate from flag_scheduled_shows.
         */
        private val SCHEDULED_SHOWS_MENU_ORDER = StringListExperiment(
            name = "array_scheduled_shows_menu_order",
            variableName = "menu_items",
            defaultValue = listOf("stream_setup", "faces_filters", "boost", "multi", "open7", "schedule_show")
        )

        /**
         * enable_create_from_shows_tab in its own experiment, default false.
         */
        private val SCHEDULED_SHOWS_CREATE_FROM_SHOWS_TAB_ENABLED = BooleanExperiment(
            name = "flag_scheduled_shows_create_variation",
            variableName = "enable_create_from_shows_tab",
            defaultValue = false
        )

        /**
         * flag_scheduled_shows_form_limits holds five integers for show name length, description
         * length and description line count. The show name maximum defaults to -1.
         */
        private val SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MAX = IntegerExperiment(
            name = "flag_scheduled_shows_form_limits",
            variableName = "show_name_text_length_max",
            defaultValue = -1
        )

        /**
         * The minimum defaults to 0 while the maximum above defaults to -1, so with defaults the
         * maximum is below the minimum. The two cannot both be read as ordinary inclusive bounds.
         */
        private val SCHEDULED_SHOWS_SHOW_NAME_CHAR_COUNT_MIN = IntegerExperiment(
            name = "flag_scheduled_shows_form_limits",
            variableName = "show_name_text_length_min",
            defaultValue = 0
        )

        /**
         * The description maximum defaults to -1, the same as the show name maximum.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MAX = IntegerExperiment(
            name = "flag_scheduled_shows_form_limits",
            variableName = "description_length_max",
            defaultValue = -1
        )

        /**
         * The description minimum defaults to 0.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_CHAR_COUNT_MIN = IntegerExperiment(
            name = "flag_scheduled_shows_form_limits",
            variableName = "description_length_min",
            defaultValue = 0
        )

        /**
         * The line count maximum defaults to -1, like the two length maximums.
         */
        private val SCHEDULED_SHOWS_DESCRIPTION_LINE_COUNT_MAX = IntegerExperiment(
            name = "flag_scheduled_shows_form_limits",
            variableName = "description_line_count_max",
            defaultValue = -1
        )

        /**
         * Error highlighting is its own experiment, default false.
         */
        private val SCHEDULED_SHOWS_ERROR_HIGHLIGHTING = BooleanExperiment(
            name = "flag_scheduled_shows_error_highlight",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * early_access_available_time_minutes defaults to 0 minutes.
         */
        private val SCHEDULED_SHOWS_START_BUTTON_TIME_MINUTES = IntegerExperiment(
            name = "flag_scheduled_shows_go_live_button_variation",
            variableName = "early_access_available_time_minutes",
            defaultValue = 0
        )

        /**
         * Calendar button, default false.
         */
        private val SCHEDULED_SHOWS_CALENDAR_BUTTON_ENABLED = BooleanExperiment(
            name = "flag_scheduled_shows_calendar_button",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * duration defaults to 120, and the variable name states no unit.
         */
        private val SCHEDULED_SHOWS_DURATION = IntegerExperiment(
            name = "flag_scheduled_shows_duration",
            variableName = "duration",
            defaultValue = 120
        )

        /**
         * Language filter, default false.
         */
        private val SCHEDULED_SHOWS_LANGUAGE_FILTER_ENABLED = BooleanExperiment(
            name = "flag_scheduled_shows_language_filter",
            variableName = "enabled",
            defaultValue = false
        )
        // --

        private val ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED = BooleanExperiment(
            name = "new_featured_announcement",
            variableName = "use_new_modal",
            defaultValue = false
        )

        /**
         * pixels_per_five_secs defaults to 100, which works out to 100 / 5 = 20 pixels per second.
         */
        private val ANNOUNCEMENTS_BANNER_SCROLL_SPEED = IntegerExperiment(
            name = "announcement_banner_scroll_speed",
            variableName = "pixels_per_five_secs",
            defaultValue = 100
        )

        /**
         * Experiment flag_face_detection_mandatory, default false. It is separate from the
         * face_detection experiment below.
         */
        private val REQUIRE_FACE_TO_STREAM = BooleanExperiment(
            name = "flag_face_detection_mandatory",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * report_content, default false. It is separate from the extended report experiment below.
         */
        private val REPORT_STREAM_WITH_BLOCK_ENABLED = BooleanExperiment(
            name = "report_content",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * experiment_report_stream_extended_v1 groups nine variables: this switch, a policy link,
         * the reasons, switches for text and upload, size and length limits, and a text variant
         * switch.
         */
        private val REPORT_STREAM_EXTENDED_ENABLED = BooleanExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * content_policy_url in the extended report group.
         */
        private val REPORT_STREAM_EXTENDED_CONTENT_POLICY_URL = StringExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "content_policy_url",
            defaultValue = "https://live-app.example/en_safety"
        )

        /**
         * Eight reasons by default, kept in the listed order, with other last.
         */
        private val REPORT_STREAM_EXTENDED_REASONS = StringListExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "reasons",
            defaultValue = listOf("sexual", "offensive", "spam", "violence", "non_live", "child_abuse", "multi_guest", "other")
        )

        /**
         * has_description, default false.
         */
        private val REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED = BooleanExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "has_description",
            defaultValue = false
        )

        /**
         * has_upload, default false.
         */
        private val REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED = BooleanExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "has_upload",
            defaultValue = false
        )

        /**
         * The report description is capped at 200 characters by default.
         */
        private val REPORT_STREAM_EXTENDED_DESCRIPTION_MAX_CHARS = IntegerExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "max_report_description_characters",
            defaultValue = 200
        )

        /**
         * The photo limit defaults to 5 MB; counted in binary megabytes that is 5 × 1,048,576 =
         * 5,242,880 bytes.
         */
        private val REPORT_STREAM_EXTENDED_PHOTO_MAX_FILE_SIZE_IN_MB = IntegerExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "photo_max_size_mb",
            defaultValue = 5
        )

        /**
         * The video limit defaults to 40 MB, eight times the photo limit.
         */
        private val REPORT_STREAM_EXTENDED_VIDEO_MAX_FILE_SIZE_IN_MB = IntegerExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "video_max_size_mb",
            defaultValue = 40
        )

        /**
         * Text variant switch, default false.
         */
        private val REPORT_STREAM_EXTENDED_SEXUAL_CONTENT_USE_NON_NUDE_TEXT_ENABLED = BooleanExperiment(
            name = "experiment_report_stream_extended_v1",
            variableName = "sexual_content_use_non_nude_text",
            defaultValue = false
        )

        /**
         * feedback_destination defaults to the string web.
         */
        private val SEND_FEEDBACK_DESTINATION = StringExperiment(
            name = "send_hub_feedback",
            variableName = "feedback_destination",
            defaultValue = "web"
        )

        /**
         * The links experiment groups the terms of service, privacy policy and partners policy
         * links.
         */
        private val TERMS_OF_SERVICE_URL = StringExperiment(
            name = "links",
            variableName = "terms_of_service",
            defaultValue = "https://help.support-desk.example/terms-of-service-us"
        )

        /**
         * privacy_policy in links.
         */
        private val PRIVACY_POLICY_URL = StringExperiment(
            name = "links",
            variableName = "privacy_policy",
            defaultValue = "https://help.support-desk.example/privacy-policy-us"
        )

        /**
         * partners_policy in links. Its default text is the same as the nue_dialog_legal partner
         * link, but it is a distinct variable.
         */
        private val PARTNER_POLICY_URL = StringExperiment(
            name = "links",
            variableName = "partners_policy",
            defaultValue = "https://live-app.example/en/partners"
        )

        /**
         * Channel tokens switch, default false.
         */
        private val CHANNEL_TOKENS_ENABLED = BooleanExperiment(
            name = "channel_tokens",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * link_for_card in cash_reward_link.
         */
        private val CASH_REWARD_URL = StringExperiment(
            name = "cash_reward_link",
            variableName = "link_for_card",
            defaultValue = ""
        )

        /**
         * flag_background_paused groups this switch with countdown_sec below.
         */
        private val BACKGROUND_PAUSED_ENABLED = BooleanExperiment(
            name = "flag_background_paused",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * countdown_sec defaults to 60 seconds, one minute.
         */
        private val BACKGROUND_PAUSED_DURATION_SECONDS = IntegerExperiment(
            name = "flag_background_paused",
            variableName = "countdown_sec",
            defaultValue = 60
        )

        /**
         * face_detection groups this switch with the four tuning integers below.
         */
        private val LIVE_FACE_DETECTION_ENABLED = BooleanExperiment(
            name = "face_detection",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * minimal_percentage_in_frame defaults to 50, which is half the frame by its name.
         */
        private val LIVE_FACE_DETECTION_MIN_PERCENTAGE_IN_FRAME = IntegerExperiment(
            name = "face_detection",
            variableName = "minimal_percentage_in_frame",
            defaultValue = 50
        )

        /**
         * sample_rate defaults to 4, and the variable name states no unit.
         */
        private val LIVE_FACE_DETECTION_SAMPLE_RATE = IntegerExperiment(
            name = "face_detection",
            variableName = "sample_rate",
            defaultValue = 4
        )

        /**
         * The default of 30 consecutive frames without a face differs from the 12 frames with a
         * face needed to resume. With defaults, the count for leaving one state is not the count
         * for returning.
         */
        private val LIVE_FACE_DETECTION_CONSECUTIVE_FRAMES_WITHOUT_FACE = IntegerExperiment(
            name = "face_detection",
            variableName = "consecutive_frames_without_face",
            defaultValue = 30
        )

        /**
         * Resume threshold of 12 frames, under face_detection.
         */
        private val LIVE_FACE_DETECTION_MIN_FRAMES_WITH_FACE_TO_RESUME = IntegerExperiment(
            name = "face_detection",
            variableName = "min_frames_with_face_to_resume",
            defaultValue = 12
        )

        /**
         * flag_live_stream_tagging groups this switch with max_selectable_tags.
         */
        private val LIVE_STREAM_TAGGING_ENABLED = BooleanExperiment(
            name = "flag_live_stream_tagging",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * The tag selection is capped at 4 tags by default.
         */
        private val LIVE_STREAM_TAGGING_MAX_SELECTABLE_TAGS = IntegerExperiment(
            name = "flag_live_stream_tagging",
            variableName = "max_selectable_tags",
            defaultValue = 4
        )

        /**
         * number_of_messages defaults to 20, in its own experiment.
         */
        private val LIVE_STREAM_TAGGING_REDISPLAY_MESSAGES_COUNT = IntegerExperiment(
            name = "flag_live_stream_tagging_tag_message_position",
            variableName = "number_of_messages",
            defaultValue = 20
        )

        /**
         * Reminder switch in its own experiment, default false. The tagging settings are spread
         * over four experiments.
         */
        private val LIVE_STREAM_TAGGING_REDISPLAY_ENABLED = BooleanExperiment(
            name = "flag_live_stream_tagging_tag_reminder",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * seconds_between_tag_message defaults to 60 seconds.
         */
        private val LIVE_STREAM_TAGS_REDISPLAY_INTERVAL_SECS = IntegerExperiment(
            name = "flag_live_stream_tagging_tag_interval",
            variableName = "seconds_between_tag_message",
            defaultValue = 60
        )

        /**
         * Start broadcast button, default false.
         */
        private val LIVE_START_BROADCAST_BUTTON_ENABLED = BooleanExperiment(
            name = "flag_live_start_broadcast_button",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * design_update groups tos_enabled and tos_link.
         */
        private val RECHARGE_MENU_TOS_LINK_ENABLED = BooleanExperiment(
            name = "design_update",
            variableName = "tos_enabled",
            defaultValue = false
        )

        /**
         * tos_link in design_update.
         */
        private val RECHARGE_MENU_TOS_LINK = StringExperiment(
            name = "design_update",
            variableName = "tos_link",
            defaultValue = "https://live-app.example/en/tokens_terms"
        )

        /**
         * The default list has one entry, favorite.
         */
        private val DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE = StringListExperiment(
            name = "flag_broadcast_carousel_heart_icon",
            variableName = "enable_on_card_type",
            defaultValue = listOf("favorite")
        )

        /**
         * The spotlight switch defaults to false. Its ranking, info and tooltip settings live in
         * other experiments.
         */
        private val SPOTLIGHT_ENABLED = BooleanExperiment(
            name = "spotlight",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * spot_number_pill under flag_spotlight_ranking, which also holds
         * time_sec_remaining_to_highlight below.
         */
        private val SPOTLIGHT_PLACEMENT_PILL_ENABLED = BooleanExperiment(
            name = "flag_spotlight_ranking",
            variableName = "spot_number_pill",
            defaultValue = false
        )

        /**
         * link under flag_info_spotlight.
         */
        private val SPOTLIGHT_INFO_URL = StringExperiment(
            name = "flag_info_spotlight",
            variableName = "link",
            defaultValue = ""
        )

        /**
         * Defaults to 0 seconds.
         */
        private val SPOTLIGHT_HIGHLIGHT_REMAINING_TIME_SECONDS = IntegerExperiment(
            name = "flag_spotlight_ranking",
            variableName = "time_sec_remaining_to_highlight",
            defaultValue = 0
        )

        /**
         * Tooltip switch, default false.
         */
        private val SPOTLIGHT_SCORE_INCREASED_TOOLTIP_ENABLED = BooleanExperiment(
            name = "flag_spotlight_score_increase_tooltips",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Variable url_expiration_time in flag_spotlight_score_increase_tooltips, default 1.
         */
        private val SPOTLIGHT_SCORE_INCREASED_TOOLTIP_SHOW_DURATION_SECONDS = IntegerExperiment(
            name = "flag_spotlight_score_increase_tooltips",
            variableName = "url_expiration_time",
            defaultValue = 1
        )

        /**
         * RSVP badge switch, default false.
         */
        private val RSVP_BADGE_ENABLED = BooleanExperiment(
            name = "flag_rsvp_badge",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * link_rsvp_badge holds link and link_owner, so there are two separate links.
         */
        private val RSVP_BADGE_INFO_URL = StringExperiment(
            name = "link_rsvp_badge",
            variableName = "link",
            defaultValue = "https://live-app.example/en/support/i-joined-live-show-and-got-a-badge-next-to-my-name-how-do-i-recieve-a-301-gift-for-the-stream"
        )

        /**
         * link_owner in link_rsvp_badge.
         */
        private val RSVP_BADGE_INFO_URL_OWNER = StringExperiment(
            name = "link_rsvp_badge",
            variableName = "link_owner",
            defaultValue = "https://live-app.example/en/support/what-badge-is-that-and-how-do-i-receive-it-for-my-followers"
        )

        /**
         * flag_updated_rsvp_icon groups base_url, badge and chat.
         */
        private val RSVP_BADGE_ASSETS_BASE_URL = StringExperiment(
            name = "flag_updated_rsvp_icon",
            variableName = "base_url",
            defaultValue = ""
        )

        /**
         * badge in flag_updated_rsvp_icon.
         */
        private val RSVP_BADGE_IMAGE_PATH = StringExperiment(
            name = "flag_updated_rsvp_icon",
            variableName = "badge",
            defaultValue = ""
        )

        /**
         * chat in flag_updated_rsvp_icon.
         */
        private val RSVP_BADGE_CHAT_IMAGE_PATH = StringExperiment(
            name = "flag_updated_rsvp_icon",
            variableName = "chat",
            defaultValue = ""
        )

        /**
         * Top spot decoration, default false.
         */
        private val DISCOVER_TOP_SPOT_DECORATION_ENABLED = BooleanExperiment(
            name = "flag_discover_top_spot_decoration",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * flag_new_viewer groups four variables: this switch and three chat join message settings.
         */
        private val LIVE_NEW_VIEWER_ENABLED = BooleanExperiment(
            name = "flag_new_viewer",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * chat_join_message_enabled, default false.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED = BooleanExperiment(
            name = "flag_new_viewer",
            variableName = "chat_join_message_enabled",
            defaultValue = false
        )

        /**
         * chat_join_message_text, a string in flag_new_viewer.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT = StringExperiment(
            name = "flag_new_viewer",
            variableName = "chat_join_message_text",
            defaultValue = ""
        )

        /**
         * The default of 2 per minute equals one message every 30 seconds when spread evenly.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE = IntegerExperiment(
            name = "flag_new_viewer",
            variableName = "chat_join_message_max_per_minute",
            defaultValue = 2
        )

        /**
         * flag_new_gifter_bonus groups this switch, a consumable key and the required keys.
         */
        private val LIVE_NEW_GIFTER_BONUS_ENABLED = BooleanExperiment(
            name = "flag_new_gifter_bonus",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * consumable_key in flag_new_gifter_bonus.
         */
        private val LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY = StringExperiment(
            name = "flag_new_gifter_bonus",
            variableName = "consumable_key",
            defaultValue = ""
        )

        /**
         * The default is an empty list.
         */
        private val LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS = StringListExperiment(
            name = "flag_new_gifter_bonus",
            variableName = "required_keys",
            defaultValue = listOf()
        )

        /**
         * The streamer toast and overlay values are under flag_before_you_go, not
         * flag_new_gifter_bonus, so they are configured apart from the bonus switch. The toast
         * auto dismiss defaults to 3 seconds.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS = IntegerExperiment(
            name = "flag_before_you_go",
            variableName = "toast_auto_dismiss_sec",
            defaultValue = 3
        )

        /**
         * toast_display_limit_per_min defaults to 2.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE = IntegerExperiment(
            name = "flag_before_you_go",
            variableName = "toast_display_limit_per_min",
            defaultValue = 2
        )

        /**
         * overlay_auto_dismiss_sec defaults to 5 seconds, 2 more than the toast.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS = IntegerExperiment(
            name = "flag_before_you_go",
            variableName = "overlay_auto_dismiss_sec",
            defaultValue = 5
        )

        /**
         * overlay_total_overlays_sent defaults to 2, a total by its name rather than a per minute
         * rate.
         */
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT = IntegerExperiment(
            name = "flag_before_you_go",
            variableName = "overlay_total_overlays_sent",
            defaultValue = 2
        )

        /**
         * Defaults to true.
         */
        private val LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED = BooleanExperiment(
            name = "flag_live_preview_in_feed",
            variableName = "only_show_on_wifi",
            defaultValue = true
        )

        /**
         * max_trailer_length_in_sec defaults to 30 seconds.
         */
        private val LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC = IntegerExperiment(
            name = "flag_live_preview_in_feed",
            variableName = "max_trailer_length_in_sec",
            defaultValue = 30
        )

        /**
         * flag_diamond_milestones groups this switch, the toast dismiss time and the screenshot
         * delay.
         */
        private val LIVE_DIAMOND_MILESTONES_ENABLED = BooleanExperiment(
            name = "flag_diamond_milestones",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Defaults to 5 seconds.
         */
        private val LIVE_DIAMOND_MILESTONES_VIEWER_AUTO_DISMISS_SECONDS = IntegerExperiment(
            name = "flag_diamond_milestones",
            variableName = "toast_auto_dismiss_sec",
            defaultValue = 5
        )

        /**
         * Defaults to 10 seconds, twice the toast dismiss time.
         */
        private val LIVE_DIAMOND_MILESTONES_SCREENSHOT_DELAY_SECONDS = IntegerExperiment(
            name = "flag_diamond_milestones",
            variableName = "screenshot_delay_sec",
            defaultValue = 10
        )

        /**
         * Battles milestones are a separate experiment, default false.
         */
        private val LIVE_DIAMOND_MILESTONES_BATTLES_ENABLED = BooleanExperiment(
            name = "flag_diamond_milestones_battles",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * Same variable name, toast_auto_dismiss_sec, as in flag_diamond_milestones, and the same
         * default of 5. The experiment names make them distinct pairs.
         */
        private val LIVE_DIAMOND_MILESTONES_BATTLES_VIEWER_AUTO_DISMISS_SECONDS = IntegerExperiment(
            name = "flag_diamond_milestones_battles",
            variableName = "toast_auto_dismiss_sec",
            defaultValue = 5
        )

        /**
         * Rive animations switch, default false.
         */
        private val LIVE_RIVE_ANIMATION_ENABLED = BooleanExperiment(
            name = "flag_rive_animations",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * gift_bingo groups this switch, a tooltip switch, two card fetch switches and
         * confirmation_dialog_show_counter.
         */
        private val LIVE_GIFT_BINGO_ENABLED = BooleanExperiment(
            name = "gift_bingo",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * is_tooltip_enabled, default false.
         */
        private val LIVE_GIFT_BINGO_TOOLTIP_ENABLED = BooleanExperiment(
            name = "gift_bingo",
            variableName = "is_tooltip_enabled",
            defaultValue = false
        )

        /**
         * is_fetch_card_on_send_gift_enabled, default false.
         */
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_SEND_GIFT_ENABLED = BooleanExperiment(
            name = "gift_bingo",
            variableName = "is_fetch_card_on_send_gift_enabled",
            defaultValue = false
        )

        /**
         * is_fetch_card_on_open_enabled, default false.
         */
        private val LIVE_GIFT_BINGO_UPDATE_CARD_ON_OPEN_ENABLED = BooleanExperiment(
            name = "gift_bingo",
            variableName = "is_fetch_card_on_open_enabled",
            defaultValue = false
        )

        /**
         * Variable confirmation_dialog_show_counter in gift_bingo, default -1.
         */
        private val LIVE_GIFT_BINGO_CARD_CACHE_TTL_IN_SEC = IntegerExperiment(
            name = "gift_bingo",
            variableName = "confirmation_dialog_show_counter",
            defaultValue = -1
        )

        /**
         * gift_bingo_entry_point_duration groups three integers: duration_in_contest defaults to
         * -1, duration_blinking to 0 and duration_persist to -1.
         */
        private val LIVE_GIFT_BINGO_ICON_SHOW_IN_CONTEST_TIME_IN_SEC = IntegerExperiment(
            name = "gift_bingo_entry_point_duration",
            variableName = "duration_in_contest",
            defaultValue = -1
        )

        /**
         * duration_blinking defaults to 0.
         */
        private val LIVE_GIFT_BINGO_ICON_SPARKLE_TIME_IN_SEC = IntegerExperiment(
            name = "gift_bingo_entry_point_duration",
            variableName = "duration_blinking",
            defaultValue = 0
        )

        /**
         * duration_persist defaults to -1.
         */
        private val LIVE_GIFT_BINGO_ICON_PERSIST_TIME_IN_SEC = IntegerExperiment(
            name = "gift_bingo_entry_point_duration",
            variableName = "duration_persist",
            defaultValue = -1
        )

        /**
         * Profile milestones switch, default false.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_ENABLED = BooleanExperiment(
            name = "flag_diamond_milestones_profile",
            variableName = "enabled",
            defaultValue = false
        )

        /**
         * max_count_of_milestones_for_profile defaults to 3.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_LIMIT = IntegerExperiment(
            name = "flag_diamond_milestones_profile",
            variableName = "max_count_of_milestones_for_profile",
            defaultValue = 3
        )

        /**
         * initial_milestones_preview defaults to 1, below the default profile limit of 3.
         */
        private val LIVE_DIAMOND_MILESTONES_PROFILE_INITIAL_PREVIEW_LIMIT = IntegerExperiment(
            name = "flag_diamond_milestones_profile",
            variableName = "initial_milestones_preview",
            defaultValue = 1
        )

        /**
         * base_url in gift_assets_base_url_v2.
         */
        private val GIFT_ASSET_BASE_URL = StringExperiment(
            name = "gift_assets_base_url_v2",
            variableName = "base_url",
            defaultValue = ""
        )

        //endregion
    }
}
