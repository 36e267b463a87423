/*
 * Answers live-streaming configuration queries by reading typed values out of a ConfigContainer
 * through experiment objects, then handing them back as plain values or as grouped config objects.
 * Each experiment in the companion pairs one default variant with a string key, and every getter
 * passes the same container to getValue or isOn. Nothing is cached: each property read queries the
 * container again and builds new objects, so callers always see the container's current content.
 * Several getters reshape raw values on the way out. They cap the guest count, map strings to
 * enums, drop URLs that are not network URLs, and collapse duplicate report reasons. The nearby
 * marquee getter also pulls fields from TmgNextDateConfig and TmgNextGuestConfig, both built over
 * the same container.
 */
package io.wondrous.sns.data.config.internal

import android.webkit.URLUtil
import io.wondrous.sns.data.config.AudioVolumeIndicationConfig
import io.wondrous.sns.data.config.ChatJoinMessageConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ExtendedReportStreamConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.config.MuteButtonConfig
import io.wondrous.sns.data.config.MuteConfig
import io.wondrous.sns.data.config.NearbyMarqueeConfig
import io.wondrous.sns.data.config.NewGifterBonusConfig
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.config.NewViewerNotificationsConfig
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.config.PublicChatConfig
import io.wondrous.sns.data.config.RechargeMenuConfig
import io.wondrous.sns.data.config.ReportStreamConfig
import io.wondrous.sns.data.config.ReportStreamLimitations
import io.wondrous.sns.data.config.RequestMarqueeConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.config.StreamerBonusNotificationConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.experiment.variant.IntegerVariant
import io.wondrous.sns.data.experiment.variant.StringListVariant
import io.wondrous.sns.data.experiment.variant.StringVariant
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.tmg.TmgFullyQualifiedProductUrl
import io.wondrous.sns.util.getMegabyteToByte

/**
 * LiveConfig backed by a single ConfigContainer. It holds no state of its own beyond that
 * container, so one instance can serve every read and reflects any change the container makes
 * visible.
 */
class TmgLiveConfig (
    private val config: ConfigContainer
) : LiveConfig {

    /**
     * Shared experiment definitions. Each one wraps a single variant and the key used to look it
     * up in the container. As paymentTypesOrder shows through defaultVariant, the variant passed
     * here is the one the experiment reports as its default, so these values are the fallbacks
     * each experiment carries.
     */
    companion object {
        private val POLLS_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "pollsEnabled-1",
                    weight = 0,
                    value = false
                ),
                "polls_enabled"
            )
        private val POLLS_VARIABLE_VOTE_PRICING_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "pollsVariableVotePricingEnabled-1",
                    weight = 0,
                    value = false
                ),
                "polls_variable_vote_pricing_enabled"
            )
        private val MARQUEE_NEARBY_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "marqueeNearbyEnabled-1",
                    weight = 0,
                    value = false
                ),
                "marquee_nearby_enabled"
            )
        private val MARQUEE_NEARBY_MAX_DISTANCE =
            IntegerExperiment(
                IntegerVariant(
                    id = "marqueeNearbyMaxDistance-1",
                    weight = 0,
                    value = 0
                ),
                "marquee_nearby_max_distance"
            )
        private val MARQUEE_NEARBY_MIN_COUNT =
            IntegerExperiment(
                IntegerVariant(
                    id = "marqueeNearbyMinCount-1",
                    weight = 0,
                    value = 0
                ),
                "marquee_nearby_min_count"
            )
        private val MARQUEE_NEARBY_SIZE =
            IntegerExperiment(
                IntegerVariant(
                    id = "marqueeNearbySize-1",
                    weight = 0,
                    value = 0
                ),
                "marquee_nearby_size"
            )
        private val MARQUEE_NEARBY_DISPLAY_SIZE =
            IntegerExperiment(
                IntegerVariant(
                    id = "marqueeNearbyDisplaySize-1",
                    weight = 0,
                    value = 0
                ),
                "marquee_nearby_display_size"
            )
        private val MARQUEE_NEARBY_SHOW_BATTLES =
            BooleanExperiment(
                BooleanVariant(
                    id = "marqueeNearbyShowBattles-1",
                    weight = 0,
                    value = false
                ),
                "marquee_nearby_show_battles"
            )
        private val MARQUEE_NEARBY_STREAMER_AGE_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "marqueeNearbyStreamerAgeEnabled-1",
                    weight = 0,
                    value = false
                ),
                "marquee_nearby_streamer_age_enabled"
            )
        /**
         * Unlike its neighbours, this default variant has a nonzero weight and a nonzero value.
         * Changing either changes what the experiment holds as its default.
         */
        private val MIN_FAVORITES_TO_SHOW = IntegerExperiment(
            IntegerVariant(
                id = "minFavoritesToShowInProfile-1",
                weight = 1,
                value = 4
            ),
            "favorites_online_show_minimum"
        )
        private val MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW = IntegerExperiment(
            IntegerVariant(
                id = "miniProfileMinViewerExpPointsToShow-1",
                weight = 0,
                value = 0
            ),
            "miniprofile_min_viewer_exp_points_to_show"
        )
        private val OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "openGalleryFromMiniProfileEnabled-1",
                    weight = 0,
                    value = false
                ),
                "open_gallery_from_mini_profile_enabled"
            )
        /**
         * The default is stored as the title of MiniProfileCustomContentEnabledByNetwork.NONE.
         * That is the same string form the getter passes to fromTitle, so the default and
         * configured values go through one conversion.
         */
        private val MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK =
            StringExperiment(
                StringVariant(
                    id = "miniProfileCustomContentEnabledByNetwork-1",
                    weight = 0,
                    value = MiniProfileCustomContentEnabledByNetwork.NONE.title
                ),
                "miniprofile_custom_content_visible_for"
            )
        private val MINI_PROFILE_NEW_DESIGN_SAY_HI =
            BooleanExperiment(
                BooleanVariant(
                    id = "miniProfileNewDesignSayHi-1",
                    weight = 0,
                    value = false
                ),
                "miniprofile_new_design_say_hi"
            )
        /**
         * This is the only boolean experiment here whose default variant is true. Its id and key
         * use different wording from the constant name, and the getter
         * miniProfileShowBlockAndReport reads it.
         */
        private val MINI_PROFILE_SHOW_BLOCK_ON_TOP =
            BooleanExperiment(
                BooleanVariant(
                    id = "miniProfileShowBlockAndReport-1",
                    weight = 0,
                    value = true
                ),
                "miniprofile_show_block_report_for"
            )
        /**
         * The default list is empty. paymentTypesOrder falls back to this list, so that fallback
         * currently adds no entries.
         */
        private val PAYMENT_TYPES =
            StringListExperiment(
                StringListVariant(
                    id = "paymentTypes-1",
                    weight = 0,
                    value = emptyList()
                ),
                "payment_types"
            )
        /**
         * The default is an empty string, which the getter passes unchanged into mapToPaymentType.
         */
        private val PAYMENT_TYPE_DEFAULT_SELECTED =
            StringExperiment(
                StringVariant(
                    id = "paymentTypeDefaultSelected-1",
                    weight = 0,
                    value = ""
                ),
                "payment_type_default_selected"
            )
        private val PAYPAL_WEBVIEW_URL =
            StringExperiment(
                StringVariant(
                    id = "paypalWebViewUrl-1",
                    weight = 0,
                    value = ""
                ),
                "paypal_webview_url"
            )
        private val MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "mysteryWheelDoNotShowEnabled-1",
                    weight = 0,
                    value = false
                ),
                "mystery_wheel_do_not_show_enabled"
            )
        private val IS_MUTE_BUTTON_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "isMuteButtonEnabled-1",
                    weight = 0,
                    value = false
                ),
                "mute_button_enabled"
            )
        private val MULTI_GUEST_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuest-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest"
            )
        /**
         * With the default of 1, multiGuestConfig reports multi-guest as disabled even when
         * MULTI_GUEST_ENABLED is on, because enabling requires a count above 1.
         */
        private val MULTI_GUEST_MAX_GUEST_COUNT =
            IntegerExperiment(
                IntegerVariant(
                    id = "multiGuestMaxGuestCount-1",
                    weight = 0,
                    value = 1
                ),
                "appflow_multi_guest_max_guest"
            )
        private val MULTI_GUEST_MUTE_STREAMER_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuestViewerMuteStreamerEnabled-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest_viewer_mute_streamer_enabled"
            )
        private val MULTI_GUEST_SHOW_TOP_FANS_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuestShowTopFansEnabled-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest_show_top_fans_enabled"
            )
        private val MULTI_GUEST_VIEWER_ICON_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuestViewerIconEnabled-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest_viewer_icon_enabled"
            )
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuestAudioVolumeIndicationStreamerEnabled-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest_audio_volume_indication_streamer"
            )
        private val MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "multiGuestAudioVolumeIndicationViewerEnabled-1",
                    weight = 0,
                    value = false
                ),
                "appflow_multi_guest_audio_volume_indication_viewer"
            )
        private val IS_DISTANCE_DISPLAY_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "isDistanceDisplayed-1",
                    weight = 0,
                    value = false
                ),
                "settings_live_discover_city_toggle_enabled"
            )

        private val PRIVACY_POLICY_URL =
            StringExperiment(
                StringVariant(
                    id = "privacyPolicyUrl-1",
                    weight = 0,
                    value = "https://privacy.example/main/privacy-policy"
                ),
                "https_link_to_c_s_privacy_policy_in_settings"
            )
        private val PARTNER_POLICY_URL =
            StringExperiment(
                StringVariant(
                    id = "partnerPolicyUrl-1",
                    weight = 0,
                    value = "https://support.example/hc/en-us/sections/203766139-Streaming"
                ),
                "https_partner_policy_url_in_gift_catalog"
            )
        private val LIVE_NEW_VIEWER_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "isNewViewerEnabled-1",
                    weight = 0,
                    value = false
                ),
                "new_viewer_notification_enabled"
            )
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "isNewViewerChatJoinMessageEnabled-1",
                    weight = 0,
                    value = false
                ),
                "viewer_chat_join_message_for_everyone_enabled"
            )
        /**
         * The default value matches one of the strings in the `when` inside
         * newViewerNotificationsConfig. Any other value that reaches that `when` falls into its
         * else branch, which picks the same enum constant.
         */
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT =
            StringExperiment(
                StringVariant(
                    id = "newViewerJoinMessageText-1",
                    weight = 0,
                    value = "userNameIsNewSayHi"
                ),
                "new_viewer_join_message_text"
            )
        private val LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE =
            IntegerExperiment(
                IntegerVariant(
                    id = "newViewerJoinMessageMaxPerMinute-1",
                    weight = 0,
                    value = 20
                ),
                "new_viewer_join_message_max_per_minute"
            )

        private val LIVE_NEW_GIFTER_BONUS_ENABLED =
            BooleanExperiment(
                BooleanVariant(
                    id = "isNewGifterEnabled-1",
                    weight = 0,
                    value = false
                ),
                "live_new_gifter_bonus_enabled"
            )
        /**
         * The default consumable key is also the only entry in the default list of
         * LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS. If one default changes, the other probably needs to
         * change with it.
         */
        private val LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY =
            StringExperiment(
                StringVariant(
                    id = "newGifterBonusConsumableKey-1",
                    weight = 0,
                    value = "b7744fdd-4886-4628-afe3-63679f24f810"
                ),
                "live_new_gifter_product_consumable_key"
            )
        private val LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS =
            StringListExperiment(
                StringListVariant(
                    id = "newGifterBonusRequiredKeys-1",
                    weight = 0,
                    value = listOf("b7744fdd-4886-4628-afe3-63679f24f810")
                ),
                "live_new_gifter_product_required_keys"
            )
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS =
            IntegerExperiment(
                IntegerVariant(
                    id = "newGifterBonusStreamerToastDisplayingSeconds-1",
                    weight = 0,
                    value = 5
                ),
                "new_gifter_bonus_streamer_toast_displaying_seconds"
            )
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE =
            IntegerExperiment(
                IntegerVariant(
                    id = "newGifterBonusStreamerToastDisplayingLimitPerMinute-1",
                    weight = 0,
                    value = 5
                ),
                "new_gifter_bonus_streamer_toast_displaying_limit_per_minute"
            )
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS =
            IntegerExperiment(
                IntegerVariant(
                    id = "newGifterBonusStreamerOverlayDisplayingSeconds-1",
                    weight = 0,
                    value = 5
                ),
                "new_gifter_bonus_streamer_overlay_displaying_seconds"
            )
        private val LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT =
            IntegerExperiment(
                IntegerVariant(
                    id = "newGifterBonusStreamerOverlayDisplayingLimit-1",
                    weight = 0,
                    value = 20
                ),
                "new_gifter_bonus_streamer_overlay_displaying_limit"
            )
    }

    override val minFavoritesToShowInProfile: Int
        get() = MIN_FAVORITES_TO_SHOW.getValue(config)

    override val minViewerExperiencePointsShow: Int
        get() = MINI_PROFILE_MIN_VIEWER_EXP_TO_SHOW.getValue(config)

    /**
     * The container holds a string, and fromTitle turns it into the enum on every read.
     */
    override val miniProfileCustomContentEnabledByNetwork: MiniProfileCustomContentEnabledByNetwork
        get() = MiniProfileCustomContentEnabledByNetwork
            .fromTitle(MINI_PROFILE_CUSTOM_CONTENT_ENABLED_BY_NETWORK.getValue(config))

    override val miniProfileNewDesignSayHiEnabled: Boolean
        get() = MINI_PROFILE_NEW_DESIGN_SAY_HI.isOn(config)

    override val miniProfileShowBlockAndReport: Boolean
        get() = MINI_PROFILE_SHOW_BLOCK_ON_TOP.isOn(config)

    /**
     * Builds the whole multi-guest group from seven separate experiment reads. The enabled flag
     * depends on both the feature flag and the adjusted guest count.
     */
    override val multiGuestConfig: MultiGuestConfig
        get() {
            var maxGuestCount = MULTI_GUEST_MAX_GUEST_COUNT.getValue(config)
            // Counts above the supported maximum fall back to a single guest
            if (maxGuestCount > 4) {
                // Worked example: a configured count of 6 becomes 1, so enabled ends up false. A
                // count of 3 is kept and enabled follows the flag. Values of 4 or less, including
                // 0 or negatives, are not changed here and simply fail the check that the count is
                // above 1.
                maxGuestCount = 1
            }
            // maxGuestCount is passed on after the cap, so consumers never see a value above 4.
            // Mute, top-fans, viewer-icon and volume-indication flags are read even when
            // multi-guest ends up disabled.
            return MultiGuestConfig(
                enabled = MULTI_GUEST_ENABLED.isOn(config) && maxGuestCount > 1,
                maxGuestCount = maxGuestCount,
                guestMute = MuteConfig(
                    MULTI_GUEST_MUTE_STREAMER_ENABLED.isOn(config)
                ),
                showTopFans = MULTI_GUEST_SHOW_TOP_FANS_ENABLED.isOn(config),
                showViewerIcon = MULTI_GUEST_VIEWER_ICON_ENABLED.isOn(config),
                audioVolumeIndicationConfig = AudioVolumeIndicationConfig(
                    isStreamerIndicationEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_STREAMER_ENABLED.isOn(config),
                    isViewerIndicationEnabled = MULTI_GUEST_AUDIO_VOLUME_INDICATION_VIEWER_ENABLED.isOn(config)
                )
            )
        }

    override val muteButtonConfig: MuteButtonConfig
        get() = MuteButtonConfig(
            isEnabled = IS_MUTE_BUTTON_ENABLED.isOn(config)
        )


    override val mysteryWheelDoNotShowEnabled: Boolean
        get() = MYSTERY_WHEEL_DO_NOT_SHOW_ENABLED.isOn(config)

    /**
     * Two TmgNextDateConfig instances are built over the same container, one per field read. Only
     * marqueeConfig is used from each. The distance flag comes from the settings city-toggle
     * experiment rather than a marquee-specific one.
     */
    override val nearbyMarqueeConfig: NearbyMarqueeConfig
        get() = NearbyMarqueeConfig(
            isMarqueeEnabled = MARQUEE_NEARBY_ENABLED.isOn(config),
            marqueeSize = MARQUEE_NEARBY_SIZE.getValue(config),
            minCount = MARQUEE_NEARBY_MIN_COUNT.getValue(config),
            maxMiles = MARQUEE_NEARBY_MAX_DISTANCE.getValue(config),
            displayedSize = MARQUEE_NEARBY_DISPLAY_SIZE.getValue(config),
            isNextDateEventMarqueeEnabled = TmgNextDateConfig(config).marqueeConfig.decorationEnabled,
            isBlindDateEnabled = TmgNextDateConfig(config).marqueeConfig.isBlindDateEnabled,
            showBattles = MARQUEE_NEARBY_SHOW_BATTLES.isOn(config),
            showStreamerAge = MARQUEE_NEARBY_STREAMER_AGE_ENABLED.isOn(config),
            showDistance = IS_DISTANCE_DISPLAY_ENABLED.isOn(config),
            isNextGuestDateDecorationEnabled = TmgNextGuestConfig(config).marqueeDecorationEnabled,
        )

    /**
     * Groups the bonus flag, product keys, and the streamer toast and overlay timing and limits
     * into one object. Every value is read directly from its experiment without any range checks.
     */
    override val newGifterBonusConfig: NewGifterBonusConfig
        get() = NewGifterBonusConfig(
            enabled = LIVE_NEW_GIFTER_BONUS_ENABLED.isOn(config),
            productConsumableKey = LIVE_NEW_GIFTER_BONUS_CONSUMABLE_KEY.getValue(config),
            productRequiredKeys = LIVE_NEW_GIFTER_BONUS_REQUIRED_KEYS.getValue(config),
            streamerNotificationConfig = StreamerBonusNotificationConfig(
                toastDisplayDurationSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_AUTO_DISMISS_SECONDS.getValue(config),
                toastLimitPerMinute = LIVE_NEW_GIFTER_BONUS_STREAMER_TOAST_DISPLAYING_LIMIT_PER_MINUTE.getValue(config),
                overlayDisplayDurationSeconds = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_AUTO_DISMISS_SECONDS.getValue(config),
                overlayLimit = LIVE_NEW_GIFTER_BONUS_STREAMER_OVERLAY_DISPLAYING_LIMIT.getValue(config)
            )
        )

    /**
     * Turns the configured message-text key into an enum and nests the chat join message settings
     * inside the new-viewer notification settings. The outer enabled flag and the chat message
     * enabled flag come from separate experiments and are not combined.
     */
    override val newViewerNotificationsConfig: NewViewerNotificationsConfig
        get() {
            // Matching is exact and case-sensitive. For example, "hintSayHiToUsername" selects the
            // hint text, while "HintSayHiToUsername" or an empty string falls through to the
            // say-hi text.
            val messageText = when (LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_TEXT.getValue(config)) {
                "userNameIsNewWelcomeThem" -> NewViewerJoinMessageText.USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE
                "userNameIsNewSayHi" -> NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI
                "hintSayHiToUsername" -> NewViewerJoinMessageText.HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW
                else -> NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI
            }
            // maxRateLimitPerMinute is passed on as configured, with the default of 20 when
            // nothing else is set. No lower or upper bound is applied here.
            return NewViewerNotificationsConfig(
                enabled = LIVE_NEW_VIEWER_ENABLED.isOn(config),
                chatJoinMessage = ChatJoinMessageConfig(
                    enabled = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_ENABLED.isOn(config),
                    messageText = messageText,
                    maxRateLimitPerMinute = LIVE_NEW_VIEWER_CHAT_JOIN_MESSAGE_MAX_PER_MINUTE.getValue(config)
                )
            )
        }

    override val openPhotoGalleryFromMiniProfileEnabled: Boolean
        get() = OPEN_GALLERY_FROM_MINI_PROFILE_ENABLED.isOn(config)

    override val partnerPolicyUrl: String?
        get() = PARTNER_POLICY_URL.getValue(config)

    /**
     * The raw string, which may be the empty default, goes straight to mapToPaymentType. How
     * unknown or empty strings map is decided there.
     */
    override val paymentTypeDefaultSelected: PaymentType
        get() = PAYMENT_TYPE_DEFAULT_SELECTED.getValue(config).mapToPaymentType()

    /**
     * If the configured list maps to nothing, the getter maps the default variant's list instead.
     * It gets that variant by invoking defaultVariant and casting it to StringListVariant, so the
     * cast would fail if this experiment's default were of another variant type.
     */
    override val paymentTypesOrder: List<PaymentType>
        get() = PAYMENT_TYPES.getValue(config)
            .mapToPaymentTypes()
            .ifEmpty {
                (PAYMENT_TYPES.defaultVariant.invoke() as StringListVariant).value.mapToPaymentTypes()
            }

    override val paypalWebViewUrl: String?
        get() = PAYPAL_WEBVIEW_URL.getValue(config)


    /**
     * Eight poll settings are read independently from the container. The variable pricing flag and
     * the price range pairs are not checked against each other here.
     */
    override val pollsConfig: PollsConfig
        get() = PollsConfig(
            isEnabled = POLLS_ENABLED.isOn(config),
            isVariablePricingEnabled = POLLS_VARIABLE_VOTE_PRICING_ENABLED.isOn(config),
            variableVotePriceRangePairs = POLLS_INITIAL_VARIABLE_VOTE_PRICE.getValue(config),
            streamerButtonLocation = POLLS_STREAMER_BUTTONS.getValue(config),
            streamerOverflowButtonLocation = POLLS_STREAMER_OVERFLOW_BUTTONS.getValue(config),
            streamerSettingsButtonLocation = POLLS_STREAMER_SETTINGS_BUTTONS.getValue(config),
            viewerPanelAutoDismissSeconds = POLLS_AUTO_DISMISS_SECONDS.getValue(config),
            pollEndCountdownSeconds = POLLS_TIMER_DURATION_TIME_SECONDS.getValue(config)
        )

    override val privacyPolicyUrl: String?
        get() = PRIVACY_POLICY_URL.getValue(config)

    /**
     * The duplicate threshold, gift-message run length, suppression flag and character limit are
     * passed through as configured. No relationship between them is enforced here.
     */
    override val publicChatConfig: PublicChatConfig
        get() = PublicChatConfig(
            duplicatedMessagesLimit = PUBLIC_CHAT_DUPLICATE_MESSAGE_THRESHOLD.getValue(config),
            maxNumberOfConsecutiveGiftMessages = PUBLIC_CHAT_MAX_GIFT_MESSAGES_IN_SUCCESSION.getValue(config),
            isGiftSuppressionEnabled = PUBLIC_CHAT_GIFT_MESSAGES_SUPPRESSION_ENABLED.isOn(config),
            messageCharacterLimit = PUBLIC_CHAT_CHARACTER_LIMIT.getValue(config)
        )

    /**
     * RechargeMenuConfig takes its arguments by position: first the flag for the terms link, then
     * the link itself.
     */
    override val rechargeMenuConfig: RechargeMenuConfig
        get() = RechargeMenuConfig(
            RECHARGE_MENU_TOS_LINK_ENABLED.isOn(config),
            RECHARGE_MENU_TOS_LINK.getValue(config)
        )

    /**
     * Returns the configured list of released feature names unchanged.
     */
    override val releasedFeatures: List<String>
        get() = RELEASED_FEATURES.getValue(config)

    override val reportConfirmationEnabled: Boolean
        get() = REPORT_CONFIRMATION_ENABLED.isOn(config)

    /**
     * Combines report-with-block, extended reporting, the reason list, text and file options, and
     * size limits into one nested object. The text and upload flags are each read twice from the
     * container, once for the combined flag and once for the separate flags.
     */
    override val reportStreamConfig: ReportStreamConfig
        get() {
            val reportWithBlock = REPORT_STREAM_WITH_BLOCK_ENABLED.isOn(config)
            val extendedEnabled = REPORT_STREAM_EXTENDED_ENABLED.isOn(config)
            val contentPolicyUrl = REPORT_STREAM_EXTENDED_CONTENT_POLICY_URL.getValue(config)
            // Each configured string is converted with ReportStreamReason.fromConsul, then
            // distinct keeps the first occurrence of each resulting reason in its original order.
            // For example, three strings where the first and third map to the same reason produce
            // a two-item list.
            val reasons = REPORT_STREAM_EXTENDED_REASONS
                .getValue(config)
                .map { experimentString -> ReportStreamReason.fromConsul(experimentString) }
                .distinct()

            // isTextOrFilesEnabled is true when either the add-text or the upload-file flag is on.
            // The photo and video limits go through getMegabyteToByte before being stored as byte
            // sizes. isDocumentUploadEnabled comes from the non-nude text experiment.
            return ReportStreamConfig(
                isReportWithBlockEnabled = reportWithBlock,
                extendedConfig =
                    ExtendedReportStreamConfig(
                        isExtendedReportingEnabled = extendedEnabled,
                        contentPolicyUrl = contentPolicyUrl,
                        reasons = reasons,
                        isTextOrFilesEnabled = REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED.isOn(config) ||
                                REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED.isOn(config),
                        isTextEnabled = REPORT_STREAM_EXTENDED_ADD_TEXT_ENABLED.isOn(config),
                        isFilesEnabled = REPORT_STREAM_EXTENDED_UPLOAD_FILE_ENABLED.isOn(config),
                        limitations = ReportStreamLimitations(
                            descriptionMaxCharacterCount = REPORT_STREAM_EXTENDED_DESCRIPTION_MAX_CHARS.getValue(config),
                            photoMaxByteSize = getMegabyteToByte(REPORT_STREAM_EXTENDED_PHOTO_MAX_FILE_SIZE_IN_MB.getValue(config)),
                            videoMaxByteSize = getMegabyteToByte(REPORT_STREAM_EXTENDED_VIDEO_MAX_FILE_SIZE_IN_MB.getValue(config)),
                        ),
                        isDocumentUploadEnabled = REPORT_STREAM_EXTENDED_SEXUAL_CONTENT_USE_NON_NUDE_TEXT_ENABLED.isOn(config)
                    )
            )
        }

    /**
     * Seven request marquee settings are read from the container. The batch placement value is
     * asserted non-null, so a null from the container throws at this point.
     */
    override val requestMarqueeConfig: RequestMarqueeConfig
        get() = RequestMarqueeConfig(
            isRequestMarqueeEnabled = MARQUEE_REQUEST_ENABLED.isOn(config),
            requestMarqueeSize = MARQUEE_REQUEST_NUMBER_CARDS_SHOWN.getValue(config),
            requestMarqueeDisplayedSize = MARQUEE_REQUEST_SIZE_MIN_TO_SHOW.getValue(config),
            isChatBubbleEnabled = MARQUEE_REQUEST_CHAT_BUBBLE_ENABLE.isOn(config),
            isChatMessageDeletionEnabled = MARQUEE_REQUEST_CHAT_DELETE_ENABLE.isOn(config),
            chatBubbleMaxLines = MARQUEE_REQUEST_CHAT_BUBBLE_MAX_LINES.getValue(config),
            batchPlacement = MARQUEE_REQUEST_BATCH_PLACEMENT.getValue(config)!!,
        )

    override val requireFaceToStream: Boolean
        get() = REQUIRE_FACE_TO_STREAM.isOn(config)

    override val requirePhotoToStream: Boolean
        get() = REQUIRE_PHOTO_TO_STREAM.isOn(config)

    override val riveEnabled: Boolean
        get() = LIVE_RIVE_ANIMATION_ENABLED.isOn(config)

    /**
     * Checks the assets base URL and the two info URLs before use. Image URLs are built only when
     * a usable base URL exists.
     */
    override val rsvpBadgeConfig: RsvpBadgeConfig
        get() {
            // A missing or empty base URL both become null. That null then stops urlFormatter from
            // being created.
            val baseCdnUrl = RSVP_BADGE_ASSETS_BASE_URL.getValue(config)?.takeIf(String::isNotEmpty)
            // URLUtil.isNetworkUrl accepts only http and https URLs. Any other value, such as a
            // relative path, is replaced by null instead of being passed on.
            val badgeInfoUrl = RSVP_BADGE_INFO_URL.getValue(config)?.takeIf(URLUtil::isNetworkUrl)
            val badgeOwnerInfoUrl = RSVP_BADGE_INFO_URL_OWNER.getValue(config)?.takeIf(URLUtil::isNetworkUrl)
            // Badge image URLs can only be built when a base assets URL is configured
            val urlFormatter = baseCdnUrl?.let { TmgFullyQualifiedProductUrl(it, dpiSize) }
            // Both branches read isEnabled and the info URLs the same way. They differ only in
            // whether the image paths are formatted.
            return if(urlFormatter == null) {
                // Without a base URL, both image URLs are null even if image paths are configured.
                // For example, an empty base URL with a configured image path still gives a null
                // rsvpImageUrl.
                RsvpBadgeConfig(
                    isEnabled = RSVP_BADGE_ENABLED.isOn(config),
                    badgeInfoUrl = badgeInfoUrl,
                    badgeOwnerInfoUrl = badgeOwnerInfoUrl,
                    rsvpImageUrl = null,
                    rsvpChatImageUrl = null
                )
            } else {
                // Each image path is formatted through urlFormatter only when the container
                // returns a non-null path. A missing path leaves that image URL null while the
                // other can still be set.
                RsvpBadgeConfig(
                    isEnabled = RSVP_BADGE_ENABLED.isOn(config),
                    badgeInfoUrl = badgeInfoUrl,
                    badgeOwnerInfoUrl = badgeOwnerInfoUrl,
                    rsvpImageUrl = RSVP_BADGE_IMAGE_PATH.getValue(config)?.let(urlFormatter::formatUrl),
                    rsvpChatImageUrl = RSVP_BADGE_CHAT_IMAGE_PATH.getValue(config)?.let(urlFormatter::formatUrl)
                )
            }
        }
}
