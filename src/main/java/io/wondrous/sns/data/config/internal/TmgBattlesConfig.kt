/*
 * Exposes battles settings by reading a ConfigContainer through the key-and-default descriptors in
 * the companion object. Nearly every property is a getter, so each access asks the container again
 * instead of caching. A few values are reshaped on the way out: a sound name gets a file
 * extension, second counts become milliseconds, and a string list is parsed into integers. The
 * nested configs are rebuilt on each access, except streaks, which is built once at construction.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.BattlesQueueReminderConfig
import io.wondrous.sns.data.config.BattlesStartScreenConfig
import io.wondrous.sns.data.config.BattlesStartScreenStatusConfig
import io.wondrous.sns.data.config.BattlesStreaksConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

import java.util.concurrent.TimeUnit

import sns.anim.scene.data.config.SnsAnimationSceneConfig
import sns.anim.scene.data.tmg.TmgAnimationSceneConfig

/**
 * With no argument, an EmptyConfigContainer is read instead, so the class can be built without a
 * live config.
 */
class TmgBattlesConfig(private val config: ConfigContainer = EmptyConfigContainer()) : BattlesConfig {

    override val battlesEnabled: Boolean
        get() = IS_ENABLED.isOn(config)

    override val assetBaseUrl: String?
        get() = ASSET_BASE_URL.getValue(config)

    override val battlesNueDialogEnabled: Boolean
        get() = NUE_DIALOG_ENABLED.isOn(config)

    override val startScreenWithSearchEnabled: Boolean
        get() = START_SCREEN_WITH_SEARCH_ENABLED.isOn(config)

    /**
     * Falls back to the descriptor's default of 10 items.
     */
    override val challengersListSearchMinItems: Int
        get() = CHALLENGERS_LIST_SEARCH_MIN_ITEMS.getValue(config)

    override val displayChallengersList: Boolean
        get() = DISPLAYS_CHALLENGERS_LIST.isOn(config)

    override val canStartBattle: Boolean
        get() = CAN_START_BATTLE.isOn(config)

    override val battleTagInFeedEnabled: Boolean
        get() = SHOWS_TAGS_IN_FEED.isOn(config)

    override val vsIconInFeedEnabled: Boolean
        get() = SHOWS_VS_ICON_IN_FEED.isOn(config)

    override val canSkipBattle: Boolean
        get() = SKIP_BATTLE.isOn(config)

    override val canShowFavoriteInCooldown: Boolean
        get() = CAN_SHOW_FAVORITE_DURING_COOLDOWN.isOn(config)

    override val animatedGiftsIconsEnabled: Boolean
        get() = ANIMATED_GIFTS_ICONS_ENABLED.isOn(config)

    override val canRematchBattle: Boolean
        get() = CAN_REMATCH_BATTLE.isOn(config)

    override val canShowBattlesEndChatMessage: Boolean
        get() = SHOW_BATTLES_END_MESSAGE.isOn(config)

    override val canShowBattleWinsInStreamerProfile: Boolean
        get() = SHOW_WINS_IN_STREAMER_PROFILE.isOn(config)

    override val minimumWinsStreamerProfile: Int
        get() = MINIMUM_WINS_REQUIRED_STREAMER_PROFILE.getValue(config)

    /**
     * Appends the extension to the configured name, e.g. "horn" becomes "horn.ogg"; when getValue
     * returns null the let block is skipped and the result stays null.
     */
    override val battleStartSound: String?
        get() = BATTLE_START_SOUND.getValue(config)?.let { "$it.ogg" }

    override val battlesStreamerButtons: List<String>
        get() = STREAMER_BUTTONS.getValue(config)

    /**
     * This count and the timeframe below are two separate keys, with defaults of 5 and 60.
     */
    override val staticGiftsAllowedInChat: Int
        get() = STATIC_GIFTS_ALLOWED_IN_CHAT.getValue(config)

    override val staticGiftsInChatTimeframeInSeconds: Int
        get() = STATIC_GIFTS_IN_CHAT_TIMEFRAME.getValue(config)

    override val battlesViewersOverflowButtons: List<String>
        get() = VIEWER_OVERFLOW_BUTTONS.getValue(config)

    override val battlesStreamerOverflowButtons: List<String>
        get() = STREAMER_OVERFLOW_BUTTONS.getValue(config)

    override val chatHighlightsEnabled: Boolean
        get() = CHAT_HIGHLIGHTS_ENABLED.isOn(config)

    override val battlesStreamerSettingsSortOrder: List<String>
        get() = STREAMER_SETTINGS_SORT_ORDER.getValue(config)

    override val giftingEnabled: Boolean
        get() = GIFTING_ENABLED.isOn(config)

    override val differentTimeOptionsEnabled: Boolean
        get() = DIFFERENT_TIME_OPTION_ENABLED.isOn(config)

    /**
     * The config holds strings, so each entry is parsed here, e.g. ["60", "180"] becomes [60,
     * 180]; an entry that is not a whole number makes toInt throw NumberFormatException on access,
     * and the empty default gives an empty list.
     */
    override val timeDurationOptions: List<Int>
        get() = TIME_DURATION_OPTIONS.getValue(config).map { it.toInt() }

    override val timeDurationDefaultSeconds: Int
        get() = TIME_DURATION_DEFAULT_SECONDS.getValue(config)

    override val rechargeDuringCooldownEnabled: Boolean
        get() = RECHARGE_DURING_COOLDOWN_ENABLED.isOn(config)

    override val selectLastChosenTimeOptionAsDefaultEnabled: Boolean
        get() = SELECT_LAST_CHOSEN_TIME_OPTION_AS_DEFAULT_ENABLED.isOn(config)

    override val topFansListEnabled: Boolean
        get() = TOP_FANS_LIST_ENABLED.isOn(config)

    override val autoRematchEnabled: Boolean
        get() = AUTO_REMATCH_ENABLED.isOn(config)

    /**
     * The config stores seconds and callers get milliseconds; widening to Long first keeps the
     * multiplication in Long, e.g. the default 4 becomes 4000.
     */
    override val autoRematchDelayMillis: Long
        get() = TimeUnit.SECONDS.toMillis(AUTO_REMATCH_DELAY.getValue(config).toLong())

    /**
     * Unlike the getters, this is evaluated once when the object is constructed, so later reads
     * return the flag as it stood then.
     */
    override val streaks: BattlesStreaksConfig =
        BattlesStreaksConfig(IS_STREAK_COUNTER_ENABLED.isOn(config))

    /**
     * Hands the sub-container under "battles.endAnimations" to a new TmgAnimationSceneConfig on
     * every access.
     */
    override val endAnimations: SnsAnimationSceneConfig
        get() = TmgAnimationSceneConfig(config.getContainer("battles.endAnimations"))

    /**
     * A new object is built on each access, pairing the flag with the interval converted from
     * seconds to milliseconds; the default interval of 0 gives 0 ms.
     */
    override val queueReminder: BattlesQueueReminderConfig get() = BattlesQueueReminderConfig(
        BATTLE_QUEUE_REMINDER_ENABLED.isOn(config),
        TimeUnit.SECONDS.toMillis(BATTLE_QUEUE_REMINDER_INTERVAL.getValue(config).toLong())
    )

    /**
     * Wraps the single status flag in two layers of config objects, rebuilt on each access.
     */
    override val startScreenConfig: BattlesStartScreenConfig get() = BattlesStartScreenConfig(
        BattlesStartScreenStatusConfig(BATTLE_START_SCREEN_STATUS_ENABLED.isOn(config))
    )

    /**
     * Descriptors shared by every instance; each pairs a config key with the default that the
     * typed experiment holds.
     */
    companion object {
        val IS_ENABLED = booleanExperimentOf("battles.enabled", BooleanVariant.OFF)
        // No default is passed here, and assetBaseUrl is nullable.
        val ASSET_BASE_URL = stringExperimentOf("battles.assetsBaseUrl")
        val NUE_DIALOG_ENABLED = booleanExperimentOf("battles.newUserExperienceEnabled", BooleanVariant.OFF)
        val START_SCREEN_WITH_SEARCH_ENABLED = booleanExperimentOf("battles.startScreenWithSearchEnabled", BooleanVariant.OFF)
        val CHALLENGERS_LIST_SEARCH_MIN_ITEMS =
            integerExperimentOf("battles.challengersListSearchMinItems", 10)
        val DISPLAYS_CHALLENGERS_LIST = booleanExperimentOf("battles.displayChallengersList", BooleanVariant.OFF)
        val CAN_START_BATTLE = booleanExperimentOf("battles.canStartBattle", BooleanVariant.OFF)
        val SHOWS_VS_ICON_IN_FEED = booleanExperimentOf("battles.showVsInFeed", BooleanVariant.OFF)
        val SHOWS_TAGS_IN_FEED = booleanExperimentOf("battles.showTagsInFeed", BooleanVariant.OFF)
        val SKIP_BATTLE = booleanExperimentOf("battles.canSkipBattle", BooleanVariant.OFF)
        val CAN_SHOW_FAVORITE_DURING_COOLDOWN =
            booleanExperimentOf("battles.canFavoriteInCooldown", BooleanVariant.OFF)
        val ANIMATED_GIFTS_ICONS_ENABLED = booleanExperimentOf("battles.animatedGiftsIconsEnabled", BooleanVariant.OFF)
        val CAN_REMATCH_BATTLE = booleanExperimentOf("battles.rematchEnabled", BooleanVariant.OFF)
        // One of only two flags here that default to ON; the other is GIFTING_ENABLED.
        val SHOW_BATTLES_END_MESSAGE = booleanExperimentOf("battles.showBattleEndMessage", BooleanVariant.ON)
        // This key and the next sit under "streamerProfile" rather than the "battles" prefix used
        // by the rest.
        val SHOW_WINS_IN_STREAMER_PROFILE =
            booleanExperimentOf("streamerProfile.showBattleWins", BooleanVariant.OFF)
        val MINIMUM_WINS_REQUIRED_STREAMER_PROFILE =
            integerExperimentOf("streamerProfile.minimumBattleWins", 1)
        // The null default is what lets battleStartSound come back as null.
        val BATTLE_START_SOUND = stringExperimentOf("battles.battleStartSound", null)
        // Defaults to the button order defined in LiveVideoButtons.
        val STREAMER_BUTTONS =
            stringListExperimentOf("battles.streamerButtons", LiveVideoButtons.BATTLES_STREAMER_BUTTONS_DEFAULT_SORT)
        val STATIC_GIFTS_ALLOWED_IN_CHAT = integerExperimentOf("battles.staticGiftsAllowedInChat", 5)
        val STATIC_GIFTS_IN_CHAT_TIMEFRAME = integerExperimentOf("battles.staticGiftsInChatTimeframe", 60)
        val VIEWER_OVERFLOW_BUTTONS =
            stringListExperimentOf("battles.viewerOverflowButtons", LiveVideoButtons.BATTLES_VIEWERS_BUTTONS_DEFAULT_SORT)
        // Unlike the viewer list above, the streamer overflow list defaults to empty.
        val STREAMER_OVERFLOW_BUTTONS =
            stringListExperimentOf("battles.streamerOverflowButtons", emptyList())
        val CHAT_HIGHLIGHTS_ENABLED = booleanExperimentOf("battles.chatHighlightsEnabled", BooleanVariant.OFF)
        val STREAMER_SETTINGS_SORT_ORDER =
            stringListExperimentOf("battles.streamerSettingsSort", LiveVideoButtons.STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT)
        val GIFTING_ENABLED = booleanExperimentOf("battles.giftingEnabled", BooleanVariant.ON)
        val DIFFERENT_TIME_OPTION_ENABLED =
            booleanExperimentOf("battles.differentTimeOptionsEnabled", BooleanVariant.OFF)
        // Kept as strings in config and turned into integers by timeDurationOptions.
        val TIME_DURATION_OPTIONS = stringListExperimentOf("battles.timeDurationOptions", emptyList())
        val TIME_DURATION_DEFAULT_SECONDS = integerExperimentOf("battles.timeDurationDefault", 180) // 3 min
        val RECHARGE_DURING_COOLDOWN_ENABLED =
            booleanExperimentOf("battles.rechargeMenuDuringCooldownEnabled", BooleanVariant.OFF)
        val SELECT_LAST_CHOSEN_TIME_OPTION_AS_DEFAULT_ENABLED =
            booleanExperimentOf("battles.selectLastChosenTimeOptionAsDefaultEnabled", BooleanVariant.OFF)
        val TOP_FANS_LIST_ENABLED = booleanExperimentOf("battles.topFansListEnabled", BooleanVariant.OFF)
        val AUTO_REMATCH_ENABLED = booleanExperimentOf("battles.autoRematch.enabled", BooleanVariant.OFF)
        val AUTO_REMATCH_DELAY = integerExperimentOf("battles.autoRematch.delay", 4) // 4 sec
        val IS_STREAK_COUNTER_ENABLED =
            booleanExperimentOf("battles.streaks.enabled", BooleanVariant.OFF)
        val BATTLE_QUEUE_REMINDER_ENABLED = booleanExperimentOf("battles.queueReminder.enabled", BooleanVariant.OFF)
        // Read as seconds and converted to milliseconds in queueReminder.
        val BATTLE_QUEUE_REMINDER_INTERVAL = integerExperimentOf("battles.queueReminder.intervalSec", 0)
        // Feeds only startScreenConfig, through BattlesStartScreenStatusConfig.
        val BATTLE_START_SCREEN_STATUS_ENABLED = booleanExperimentOf("battles.startScreen.status.enabled", BooleanVariant.OFF)
    }
}
