/*
 * Exposes live-streaming feature switches and settings by evaluating experiment definitions
 * against a ConfigContainer. Each LiveConfig property is a getter that asks one companion
 * experiment whether it is on in the container, so a value is computed on every read rather than
 * stored. The per-tab live preview settings combine a tab-specific boolean with two shared
 * experiments and convert the configured seconds into milliseconds. When no container is passed,
 * an EmptyConfigContainer instance is evaluated instead.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LivePreviewInTabsConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.feed.LiveFeedTab
import java.util.concurrent.TimeUnit

/**
 * The container is the single source that every getter and livePreviewInTabsConfig read from, and
 * the class keeps no other state.
 */
class TmgLiveConfig(
    api: TmgWebApi,
    size: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : LiveConfig {

    /**
     * Nothing is cached: each access re-evaluates the experiment against config, so two reads can
     * differ only if the container's answer differs.
     */
    override val isOffscreenPrefetch: Boolean
        get() = IS_FEED_OFFSCREEN_PREFETCH_ENABLED.isOn(config)

    override val isSayHiEnabled: Boolean
        get() = SAY_HI_ENABLED.isOn(config)

    override val isOverflowMenuButtonAnimationEnabled: Boolean
        get() = IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED.isOn(config)

    override val isMiniProfileVipDecorationEnabled: Boolean
        get() = MINI_PROFILE_VIP_DECORATION_ENABLED.isOn(config)

    override val isModbotViewerEnabled: Boolean
        get() = MODBOT_VIEWER_ENABLED.isOn(config)

    /**
     * The property name differs from the experiment's: this switch comes from
     * CAN_SEND_FANS_MESSAGES_AFTER_STREAM, whose key is profile.fansMessage.viewer.enabled and
     * which is built with BooleanVariant.OFF.
     */
    override val isSendingFansMessageAfterBroadcastingEnabled: Boolean
        get() = CAN_SEND_FANS_MESSAGES_AFTER_STREAM.isOn(config)

    /**
     * Backed by STREAMER_DESCRIPTION_SEARCH_ENABLED, which passes updateTrigger as a named
     * argument instead of chaining it after an onAlias.
     */
    override val isStreamDescriptionSearchEnabled: Boolean
        get() = STREAMER_DESCRIPTION_SEARCH_ENABLED.isOn(config)

    override val isStreamerToolsMenuEnabled: Boolean
        get() = STREAMER_TOOLS_ENABLED.isOn(config)

    override val isUserWarningEnabled: Boolean
        get() = USER_WARNINGS_ENABLED.isOn(config)

    override val isViewerSharingEnabled: Boolean
        get() = VIEWER_SHARING_ENABLED.isOn(config)

    /**
     * A new TmgProfileRoadblockConfig wrapping the same container is built on every access, so
     * callers should not compare instances or expect state to persist between reads.
     */
    override val profileRoadblockConfig: TmgProfileRoadblockConfig
        get() = TmgProfileRoadblockConfig(config = config)

    // The per-tab toggle is looked up under a key built from the tab name
    override fun livePreviewInTabsConfig(tab: LiveFeedTab): LivePreviewInTabsConfig =
        LivePreviewInTabsConfig(
            enabled = booleanExperimentOf(
                "live.livePreviewInTabs.${CommonConverter.convertLiveFeedTabToString(tab)}.enabled",
                BooleanVariant.OFF
            ).isOn(config),
            onlyOnWifi = LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED.isOn(config),
            maxDuration = TimeUnit.SECONDS.toMillis(LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC.getValue(config).toLong()),
        )

    /**
     * Experiment definitions keyed by dotted config paths. Only some of them are read by the
     * getters above, and the rest are public values on the companion. Some are created with
     * onAlias and then updateTrigger(...), while others take updateTrigger as a constructor
     * argument.
     */
    companion object {
        val STREAMER_TOOLS_ENABLED = BooleanExperiment("live.broadcastUi.streamerTools.menu.enabled.ac", onAlias = "test").updateTrigger(TEST)
        // The defaults are minute counts held as strings, as the key suffix durationsInMins says:
        // 60 is one hour, 1440 is one day (24 × 60) and 10080 is one week (7 × 1440). Readers must
        // parse them into numbers.
        val BOUNCER_BLOCK_DURATIONS =
            StringListExperiment("live.bouncer.block.durationsInMins", defaultValue = listOf("60", "1440", "10080"))
        val BLOCKED_USERS_LIST_ENABLED = BooleanExperiment("user.blocked.list.enabled", updateTrigger = TEST)
        val BLOCKED_USERS_LIST_SEARCH_ENABLED = BooleanExperiment("user.blocked.list.search.enabled", updateTrigger = TEST)
        val BLOCKED_USERS_LIST_SORT_ENABLED = BooleanExperiment("user.blocked.list.sort.enabled", updateTrigger = TEST)
        val BLOCKED_USERS_UNBLOCK_ALL_ENABLED = BooleanExperiment("user.blocked.list.unblock.all.enabled", updateTrigger = TEST)
        val BLOCKED_USERS_BOUNCER_PILL_ENABLED = BooleanExperiment("user.blocked.list.bouncer.pill.enabled", updateTrigger = TEST)
        val BLOCKED_USERS_EXPIRATION_PILL_ENABLED = BooleanExperiment("user.blocked.list.expiration.pill.enabled", updateTrigger = TEST)
        val BROADCAST_END_VIEWER_SUGGESTIONS_ENABLED =
            BooleanExperiment("live.broadcastUi.broadcastEndModal.viewer.suggestions.enabled", onAlias = "test").updateTrigger(TEST)
        val BROADCAST_END_VIEWER_SHOW_FAVORITE_BUTTON_ENABLED =
            BooleanExperiment("live.broadcastUi.broadcastEndModal.viewer.favoriteButton.enabled", onAlias = "test")
                .updateTrigger(TEST)
        val CHAT_NOTIFY_NEW_COMMENTS_ENABLED = BooleanExperiment("live.chat.notifyNewComments.enabled", onAlias = "test")
            .updateTrigger(TEST)
        val BOSS_VIP_AVATAR_ANIMATIONS_ENABLED =
            BooleanExperiment("boss.vip.avatar.animation.enabled", onAlias = "test").updateTrigger(TEST)
        val USER_WARNINGS_ENABLED = BooleanExperiment("user.warnings.enabled", onAlias = "test").updateTrigger(TEST)
        val MINI_PROFILE_VIP_DECORATION_ENABLED = BooleanExperiment("mini.profile.vip.decoration.enabled", onAlias = "test").updateTrigger(TEST)
        val ANNOUNCEMENTS_TAB = StringExperiment("application.navigation.announcements.target", onAlias = "")
        // The default is the build's core server URL with "payment" appended directly, and no
        // separator is inserted between them.
        val CREDITCARD_WEBVIEW_URL = StringExperiment("account.buycoins.creditCard.url", BuildConfig.CORE_SERVER_URL + "payment")
        val CAMERA_FLIP_ENABLED = BooleanExperiment("feature.camera.flip.enabled", onAlias = "Test")
        val MODBOT_VIEWER_ENABLED = BooleanExperiment(key = "feature.modbot.viewer.enabled", onAlias = "test")
        val BROADCAST_SWIPE_MULTIPLE_PAGES = BooleanExperiment("broadcast.stream.ui.swipe.co", onAlias = "test")
        val FAVORITE_BLAST_ENABLED = BooleanExperiment ("live.favorites.blast.enabled", updateTrigger = TEST)
        val BOUNCERS_ENABLED = BooleanExperiment("live.bouncers.enabled", alias = "", onAlias = "test").updateTrigger(TEST)
        // Both the on value and the default are the displayName string of ASSIGN_NEW_BOUNCER. The
        // experiment therefore yields a string that has to be matched back to a
        // BouncersClickOnUserDisplayStrategy by its display name.
        val BOUNCERS_CLICK_ON_USER_DISPLAY =
            StringExperiment(
                "live.bouncers.clickOnUser.strategy",
                onAlias = BouncersClickOnUserDisplayStrategy.ASSIGN_NEW_BOUNCER.displayName,
                defaultValue = BouncersClickOnUserDisplayStrategy.ASSIGN_NEW_BOUNCER.displayName
            ).updateTrigger(TEST)
        val VIEWER_SHARING_ENABLED = BooleanExperiment("live.sharing.viewer.enabled", onAlias = "test").updateTrigger(TEST)
        val BROADCASTER_SHARING_ENABLED =
            BooleanExperiment("live.sharing.broadcaster.enabled", onAlias = "test").updateTrigger(TEST)
        // Built with booleanExperimentOf and BooleanVariant.OFF instead of the BooleanExperiment
        // constructor. livePreviewInTabsConfig uses the same helper to build a per-tab key such as
        // live.livePreviewInTabs.{tab string}.enabled.
        val CAN_SEND_FANS_MESSAGES_AFTER_STREAM = booleanExperimentOf("profile.fansMessage.viewer.enabled", BooleanVariant.OFF)
        val SAY_HI_ENABLED = BooleanExperiment("sayHi.enabled", onAlias = "test").updateTrigger(TEST)
        val IS_FEED_OFFSCREEN_PREFETCH_ENABLED =
            BooleanExperiment(key = "feed.feature.offscreenPrefetch.enabled", onAlias = "test").updateTrigger(TEST)
        val STREAMER_DESCRIPTION_SEARCH_ENABLED = BooleanExperiment(key = "feature.streamer.description.search.enabled", updateTrigger = TEST)
        val IS_OVERFLOW_MENU_BUTTON_ANIMATION_ENABLED = booleanExperimentOf("overflowButton.pulseAnimation.enabled", BooleanVariant.OFF).updateTrigger(TEST)
        val CLAIM_CODE_ASSETS_BASE_URL = StringExperiment("live.token.claim.assets", BuildConfig.CLAIM_CODE_ASSETS).updateTrigger(ACTIVATE)
        val CLAIM_CODE_SHOULD_OPEN_LICE = BooleanExperiment("live.token.launchInLice.enabled", onAlias = "test").updateTrigger(ACTIVATE)
        val CODE_OF_CONDUCT_URL = StringExperiment("application.support.codeOfConduct.url", BuildConfig.CODE_OF_CONDUCT_URL).updateTrigger(ACTIVATE)
        val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ENABLED =
            BooleanExperiment("live.viewer.extendedEndScreen.enabled", updateTrigger = ACTIVATE)
        // Defaults to 3 lines for the about text on the viewer's extended end screen, which the
        // experiment above switches on or off.
        val BROADCAST_VIEWER_EXTENDED_END_SCREEN_ABOUT_MAX_LINES =
            IntegerExperiment("live.viewer.extendedEndScreen.about.maxLines", defaultValue = 3)
        val ANNOUNCEMENTS_MODAL_DISPLAY_ENABLED = BooleanExperiment("room.celebrations.display.enabled", onAlias = "test").updateTrigger(ACTIVATE)
        // Defaults to 250, and the key names px as the unit of horizontal banner movement.
        val ANNOUNCEMENTS_BANNER_SCROLL_SPEED = IntegerExperiment("room.celebrations.banner.horizontal.speed.px", defaultValue = 250)
        val CHANNEL_TOKENS_ENABLED = BooleanExperiment("live.token.channels.enabled", onAlias = "test").updateTrigger(ACTIVATE)
        val CASH_REWARD_URL = StringExperiment("payout.cash.program.url", BuildConfig.SUPPORT_CASH_REWARDS_URL ?: "")
        val BACKGROUND_PAUSED_ENABLED = BooleanExperiment("feature.background.pause.enabled", onAlias = "Test").updateTrigger(TEST)
        // Defaults to 5 seconds, per the key suffix durationInSec. It is paired with
        // BACKGROUND_PAUSED_ENABLED.
        val BACKGROUND_PAUSED_DURATION_SECONDS = IntegerExperiment("feature.background.pause.durationInSec", defaultValue = 5)
        // Unlike BOUNCER_BLOCK_DURATIONS, no default list is passed here.
        val DISCOVER_FAVORITE_BADGE_BY_CARD_TYPE = StringListExperiment(key = "discover.favoriteBadge.showInTheseCategories")
        val DISCOVER_TOP_SPOT_DECORATION_ENABLED = BooleanExperiment(key = "discover.topSpotDecoration.enabled", onAlias = "test").updateTrigger(TEST)
        // This setting is shared across all tabs: unlike the enabled flag, its key carries no tab
        // name, so every LivePreviewInTabsConfig gets the same onlyOnWifi value.
        val LIVE_PREVIEW_IN_TABS_ONLY_SHOW_ON_WIFI_ENABLED = BooleanExperiment("live.livePreviewInTabs.onlyShowOnWifi.enabled", updateTrigger = ACTIVATE)
        // livePreviewInTabsConfig reads this value in seconds, widens it to Long and passes it to
        // TimeUnit.SECONDS.toMillis. The default of 60 gives a maxDuration of 60000 ms, and a
        // configured 90 would give 90000.
        val LIVE_PREVIEW_IN_TABS_MAX_DURATION_IN_SEC = IntegerExperiment("live.livePreviewInTabs.maxDurationInSec", defaultValue = 60)
    }
}
