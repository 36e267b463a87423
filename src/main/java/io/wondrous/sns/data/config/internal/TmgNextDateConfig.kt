/*
 * Exposes the live next-date game settings by reading each value from a ConfigContainer through
 * string-keyed experiment definitions. Every property getter asks the container again on each
 * access, so nothing is cached and a changed container shows up on the next read. Grouped settings
 * are built into fresh BlindDateConfig, FaceObscureConfig, NextDateMarqueeConfig and
 * NextDateLiveFeedConfig objects, and some keys feed more than one group. Most flags take the
 * shared file-level variant as their default, while a few set their own default.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.BlindDateConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.FaceObscureConfig
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextDateLiveFeedConfig
import io.wondrous.sns.data.config.NextDateMarqueeConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.util.concurrent.TimeUnit

/**
 * Default variant shared by most boolean experiments below. Changing it changes the default of
 * every flag that uses it, but not ANIMATED_COUNTDOWN_TIMER or NEXT_DATE_JOIN_BUTTON_ENABLED,
 * which set their own default.
 */
private val variant = BooleanVariant.OFF

/**
 * Implements NextDateConfig on top of the given container. When no container is passed, an
 * EmptyConfigContainer is created, so the class can be built without arguments.
 */
class TmgNextDateConfig(private val config: ConfigContainer = EmptyConfigContainer()) : NextDateConfig {

    override val enabled: Boolean
        get() = NEXT_DATE_GAME_ENABLED.isOn(config)

    override val isAnimatedCountdownTimerEnabled: Boolean
        get() = TmgNextDateConfig.ANIMATED_COUNTDOWN_TIMER.isOn(config)

    override val gameButtonVisible: Boolean
        get() = NEXT_DATE_GAME_START_BUTTON_VISIBLE.isOn(config)

    // The "nextDate" entry is replaced by "nextDateSettings"; duplicates are dropped
    override val streamerButtons: List<String>
        get() = NEXT_DATE_STREAMER_BUTTONS.getValue(config)
                .map { if (it == "nextDate") "nextDateSettings" else it }
                .distinct()

    override val queueCountForViewerEnabled: Boolean
        get() = NEXT_DATE_GAME_QUEUE_COUNT_FOR_VIEWER_ENABLED.isOn(config)

    override val promptsEnabled: Boolean
        get() = NEXT_DATE_GAME_PROMPTS_ENABLED.isOn(config)

    override val loveOmeterAnimations: List<String>
        get() = NEXT_DATE_GAME_LOVE_O_METER_FIRE_ANIMATIONS.getValue(config)

    /**
     * Value in seconds, passed through unchanged from the integer experiment, with a default of 5.
     */
    override val loadingTimeoutDurationSeconds: Int
        get() = NEXT_DATE_CONTESTANT_LOADING_TIMEOUT_DURATION.getValue(config)

    override val hotHeaderEnabled: Boolean
        get() = NEXT_DATE_HOT_LABEL_LIVE_FEED_ENABLED.isOn(config)

    override val decorateHotSectionItem: Boolean
        get() = NEXT_DATE_DECORATE_HOT_SECTION_ENABLED.isOn(config)

    override val joinTooltipEnabled: Boolean
        get() = NEXT_DATE_JOIN_TOOLTIP_ENABLED.isOn(config)

    /**
     * Value in minutes. The default is one day, computed as TimeUnit.DAYS.toMinutes(1) = 1440.
     */
    override val joinTooltipIntervalInMinutes: Int
        get() = NEXT_DATE_JOIN_TOOLTIP_INTERVAL_IN_MINUTES.getValue(config)

    override val deleteDateEnabled: Boolean
        get() = NEXT_DATE_DELETE_DATE_ENABLED.isOn(config)

    override val genderFilterEnabled: Boolean
        get() = NEXT_DATE_SETTINGS_GENDER_ENABLED.isOn(config)

    override val chooseRoundTimeEnabled: Boolean
        get() = NEXT_DATE_SETTINGS_ROUND_TIME_ENABLED.isOn(config)

    override val isUnlimitedPlayEnabled: Boolean
        get() = NEXT_DATE_UNLIMITED_PLAY_ENABLED.isOn(config)

    override val isUnlimitedPlayForNextedEnabled: Boolean
        get() = NEXT_DATE_UNLIMITED_PLAY_FOR_NEXTED_ENABLED.isOn(config)

    /**
     * Defaults to 1 and is not range-checked here, so callers must handle an index that falls
     * outside their button list.
     */
    override val roundTimeDefaultButtonIndex: Int
        get() = NEXT_DATE_ROUND_TIME_DEFAULT_BUTTON_INDEX.getValue(config)

    /**
     * Built anew on each read. The five values are passed by position, so their order must match
     * BlindDateConfig's constructor. The defaults are 10 unblurred seconds, a blur radius of 30
     * and a fade-out of 30.
     */
    override val blindDateConfig: BlindDateConfig
        get() = BlindDateConfig(
                NEXT_DATE_BLIND_DATE_ENABLED.isOn(config),
                NEXT_DATE_BLIND_DATE_RESTART_GAME_ENABLED.isOn(config),
                NEXT_DATE_BLIND_NOT_BLURRED_SECONDS_IN_ROUND.getValue(config),
                NEXT_DATE_BLIND_DATE_BLUR_RADIUS.getValue(config),
                NEXT_DATE_BLIND_DATE_BLUR_FADE_OUT_DURATION.getValue(config)
        )

    /**
     * The experiment already defaults to PROMPTS_BASE_URL_DEFAULT. The elvis operator also covers
     * a null result from getValue, so this property never returns null.
     */
    override val promptsTranslationsBaseUrl: String
        get() = NEXT_DATE_PROMPTS_TRANSLATIONS_URL.getValue(config) ?: PROMPTS_BASE_URL_DEFAULT

    /**
     * TimeUnit.toMillis takes a Long, so the Int minutes are widened first and the product cannot
     * wrap as an Int would. For example, the default of 1440 minutes gives 1440 × 60,000 =
     * 86,400,000 ms.
     */
    override val promptsUpdateIntervalInMillis: Long
        get() = TimeUnit.MINUTES.toMillis(NEXT_DATE_PROMPTS_UPDATE_INTERVAL_IN_MINUTES.getValue(config).toLong())

    /**
     * Positional arguments must follow FaceObscureConfig's parameter order. With default values,
     * both junior-level flags and the main flag are off, and every numeric setting is 0 or 0f.
     */
    override val faceObscureConfig: FaceObscureConfig
        get() = FaceObscureConfig(
                NEXT_DATE_FACE_OBSCURE_ENABLED.isOn(config),
                NEXT_DATE_FACE_OBSCURE_JUNIOR_STREAMER_LEVEL_ENABLED.isOn(config),
                NEXT_DATE_FACE_OBSCURE_JUNIOR_VIEWER_LEVEL_ENABLED.isOn(config),
                NEXT_DATE_FACE_OBSCURE_INIT_FRAMES_TRESHOLD.getValue(config),
                NEXT_DATE_FACE_OBSCURE_ALLOWED_FRAMES_WITHOUT_FACE.getValue(config),
                NEXT_DATE_FACE_OBSCURE_MIN_PERCENT_IN_FRAME.getValue(config),
                NEXT_DATE_FACE_OBSCURE_BLUR_RADIUS.getValue(config)
        )

    /**
     * Shares NEXT_DATE_BLIND_DATE_ENABLED with blindDateConfig. It also shares
     * NEXT_DATE_MERGE_NEAR_ME_TO_HOT, NEXT_DATE_MARQUEE_MIN_COUNT and NEXT_DATE_MARQUEE_SIZE with
     * liveFeedConfig, so a single key change moves both groups. The distance-display flag comes
     * from TmgLiveConfig rather than this class. Arguments are positional and must follow
     * NextDateMarqueeConfig's parameter order.
     */
    override val marqueeConfig: NextDateMarqueeConfig
        get() = NextDateMarqueeConfig(
                NEXT_DATE_MARQUEE_ENABLED.isOn(config),
                NEXT_DATE_MARQUEE_MIN_COUNT.getValue(config),
                NEXT_DATE_MARQUEE_SIZE.getValue(config),
                NEXT_DATE_MARQUEE_DISPLAY_SIZE.getValue(config),
                NEXT_DATE_MARQUEE_MIN_DISTANCE.getValue(config),
                NEXT_DATE_MERGE_NEAR_ME_TO_HOT.isOn(config),
                NEXT_DATE_BLIND_DATE_ENABLED.isOn(config),
                NEXT_DATE_MARQUEE_STREAMER_AGE_ENABLED.isOn(config),
                NEXT_DATE_DECORATE_MARQUEE_SECTION_ENABLED.isOn(config),
                TmgLiveConfig.IS_DISTANCE_DISPLAY_ENABLED.isOn(config)
        )

    /**
     * With default values this is: merge off, minimum count 3, size 10, distance badge off,
     * maximum distance 50 km.
     */
    override val liveFeedConfig: NextDateLiveFeedConfig
        get() = NextDateLiveFeedConfig(
                NEXT_DATE_MERGE_NEAR_ME_TO_HOT.isOn(config),
                NEXT_DATE_MARQUEE_MIN_COUNT.getValue(config),
                NEXT_DATE_MARQUEE_SIZE.getValue(config),
                NEXT_DATE_SHOW_DISTANCE_BADGE.isOn(config),
                NEXT_DATE_MAX_DISTANCE_FOR_HOT.getValue(config)
        )

    /**
     * Null unless the container holds a value, so callers can tell "not configured" apart.
     */
    override val lovemeterVotes: Int?
        get() = if (config.isSet(NEXT_DATE_LOVEMETER_VOTES)) config.getInt(NEXT_DATE_LOVEMETER_VOTES) else null

    override val lovemeterVoteIncrement: Float?
        get() = if (config.isSet(NEXT_DATE_LOVEMETER_VOTE_INCREMENT)) config.getFloat(NEXT_DATE_LOVEMETER_VOTE_INCREMENT) else null

    /**
     * Unlike most flags here, this one defaults to on.
     */
    override val joinButtonEnabled: Boolean
        get() = NEXT_DATE_JOIN_BUTTON_ENABLED.isOn(config)

    /**
     * The experiment definitions are created once and shared by all instances. Only the values
     * they resolve come from each instance's own container.
     */
    private companion object {
        // Fallback base address for prompt translations. It serves both as the experiment default
        // and as the elvis fallback in promptsTranslationsBaseUrl.
        private const val PROMPTS_BASE_URL_DEFAULT = "https://assets.cdn.example/tmg-next-date/prompts/"

        val NEXT_DATE_GAME_ENABLED = booleanExperimentOf("live.nextDate.enabled", variant)

        // Sets its own OFF default instead of the shared variant, so changing that variant leaves
        // this flag's default unchanged.
        val ANIMATED_COUNTDOWN_TIMER = booleanExperimentOf(
                "live.nextDate.animatedCountdownTimerEnabled",
                BooleanVariant.OFF
        )

        val NEXT_DATE_GAME_START_BUTTON_VISIBLE = booleanExperimentOf("live.nextDate.gameButtonVisible", variant)

        // The default order comes from LiveVideoButtons. streamerButtons then rewrites and
        // deduplicates whatever list this returns, including the default.
        val NEXT_DATE_STREAMER_BUTTONS = stringListExperimentOf(
                "live.nextDate.streamerButtons",
                LiveVideoButtons.NEXT_DATE_STREAMER_BUTTONS_DEFAULT_SORT
        )

        val NEXT_DATE_GAME_QUEUE_COUNT_FOR_VIEWER_ENABLED = booleanExperimentOf("live.nextDate.queueCountForViewerEnabled", variant)

        val NEXT_DATE_GAME_PROMPTS_ENABLED = booleanExperimentOf("live.nextDate.promptsEnabled", variant)

        val NEXT_DATE_HOT_LABEL_LIVE_FEED_ENABLED = booleanExperimentOf("live.nextDate.hotHeaderEnabled", variant)

        val NEXT_DATE_DECORATE_HOT_SECTION_ENABLED = booleanExperimentOf("live.nextDate.decorateHotSectionItem", variant)

        // Empty by default, so loveOmeterAnimations returns an empty list unless the container
        // supplies one.
        val NEXT_DATE_GAME_LOVE_O_METER_FIRE_ANIMATIONS = stringListExperimentOf("live.nextDate.loveOmeterFireAnimations", emptyList())

        val NEXT_DATE_CONTESTANT_LOADING_TIMEOUT_DURATION = integerExperimentOf("live.nextDate.loadingSpinnerTimeoutDuration", 5)

        val NEXT_DATE_JOIN_TOOLTIP_ENABLED = booleanExperimentOf("live.nextDate.joinTooltipEnabled", variant)
        // The default is 1440 minutes, one day, converted from TimeUnit.DAYS at class load.
        val NEXT_DATE_JOIN_TOOLTIP_INTERVAL_IN_MINUTES = integerExperimentOf("live.nextDate.joinTooltipIntervalInMinutes", TimeUnit.DAYS.toMinutes(1).toInt())

        val NEXT_DATE_DELETE_DATE_ENABLED = booleanExperimentOf("live.nextDate.deleteDateEnabled", variant)

        val NEXT_DATE_SETTINGS_GENDER_ENABLED = booleanExperimentOf("live.nextDate.hostSettings.gender.enabled", variant)

        val NEXT_DATE_SETTINGS_ROUND_TIME_ENABLED = booleanExperimentOf("live.nextDate.chooseRoundTimeEnabled", variant)

        val NEXT_DATE_UNLIMITED_PLAY_ENABLED: BooleanExperiment = booleanExperimentOf("live.nextDate.unlimitedPlayEnabled", variant)

        val NEXT_DATE_UNLIMITED_PLAY_FOR_NEXTED_ENABLED: BooleanExperiment = booleanExperimentOf("live.nextDate.unlimitedPlayForNextedEnabled", variant)

        // Typed explicitly as IntegerExperiment. Its default index of 1 is returned unchanged by
        // roundTimeDefaultButtonIndex.
        val NEXT_DATE_ROUND_TIME_DEFAULT_BUTTON_INDEX: IntegerExperiment = integerExperimentOf("live.nextDate.roundTimeDefaultButtonIndex", 1)

        // Read by both blindDateConfig and marqueeConfig, so this one key turns blind date on or
        // off in both groups.
        val NEXT_DATE_BLIND_DATE_ENABLED = booleanExperimentOf("live.nextDate.blindDate.enabled", variant)

        val NEXT_DATE_BLIND_DATE_RESTART_GAME_ENABLED = booleanExperimentOf("live.nextDate.blindDate.restartGameEnabled", variant)

        val NEXT_DATE_BLIND_NOT_BLURRED_SECONDS_IN_ROUND = integerExperimentOf("live.nextDate.blindDate.notBlurredSecondsInRound", 10)

        val NEXT_DATE_BLIND_DATE_BLUR_RADIUS = integerExperimentOf("live.nextDate.blindDate.blurRadius", 30)

        val NEXT_DATE_BLIND_DATE_BLUR_FADE_OUT_DURATION = integerExperimentOf("live.nextDate.blindDate.blurFadeOutTime", 30)

        // The default is the same constant that promptsTranslationsBaseUrl falls back to, so both
        // paths produce the same address.
        val NEXT_DATE_PROMPTS_TRANSLATIONS_URL = stringExperimentOf("live.nextDate.promptsTranslationsBaseUrl", PROMPTS_BASE_URL_DEFAULT)

        // The default is 1440 minutes. promptsUpdateIntervalInMillis turns it into milliseconds.
        val NEXT_DATE_PROMPTS_UPDATE_INTERVAL_IN_MINUTES = integerExperimentOf("live.nextDate.promptsUpdateIntervalInMinutes", TimeUnit.DAYS.toMinutes(1).toInt())

        val NEXT_DATE_FACE_OBSCURE_ENABLED = booleanExperimentOf("live.nextDate.obscure.enabled", variant)

        val NEXT_DATE_FACE_OBSCURE_JUNIOR_STREAMER_LEVEL_ENABLED = booleanExperimentOf("live.nextDate.obscure.enabledForJuniorStreamerLevel", variant)

        val NEXT_DATE_FACE_OBSCURE_JUNIOR_VIEWER_LEVEL_ENABLED = booleanExperimentOf("live.nextDate.obscure.enabledForJuniorViewerLevel", variant)

        val NEXT_DATE_FACE_OBSCURE_INIT_FRAMES_TRESHOLD = integerExperimentOf("live.nextDate.obscure.initialFramesCountThreshold", 0)

        val NEXT_DATE_FACE_OBSCURE_ALLOWED_FRAMES_WITHOUT_FACE = integerExperimentOf("live.nextDate.obscure.numberOfAllowedFramesWithoutFace", 0)

        val NEXT_DATE_FACE_OBSCURE_MIN_PERCENT_IN_FRAME = floatExperimentOf("live.nextDate.obscure.minimumFacePercentageInFrame", 0f)

        val NEXT_DATE_FACE_OBSCURE_BLUR_RADIUS = integerExperimentOf("live.nextDate.obscure.blurRadius", 0)

        val NEXT_DATE_MARQUEE_ENABLED = booleanExperimentOf("live.marqueeActiveNextDateBroadcasts.enabled", variant)

        val NEXT_DATE_MARQUEE_SIZE = integerExperimentOf("live.marqueeActiveNextDateBroadcasts.size", 10)

        val NEXT_DATE_MARQUEE_MIN_COUNT = integerExperimentOf("live.marqueeActiveNextDateBroadcasts.minCount", 3)

        // Read from the maximumDistanceKM key with a default of 8, and passed as the fifth
        // argument of NextDateMarqueeConfig.
        val NEXT_DATE_MARQUEE_MIN_DISTANCE = integerExperimentOf("live.marqueeActiveNextDateBroadcasts.maximumDistanceKM", 8)

        // Default display size of 110, passed as the fourth argument of NextDateMarqueeConfig.
        val NEXT_DATE_MARQUEE_DISPLAY_SIZE = integerExperimentOf("live.marqueeActiveNextDateBroadcasts.displaySize", 110)

        val NEXT_DATE_MARQUEE_STREAMER_AGE_ENABLED = booleanExperimentOf("live.marqueeActiveNextDateBroadcasts.streamerAgeEnabled", variant)

        val NEXT_DATE_DECORATE_MARQUEE_SECTION_ENABLED = booleanExperimentOf("live.nextDate.decorateMarqueeSectionItem", variant)

        // Read by both marqueeConfig and liveFeedConfig, so both groups always see the same merge
        // setting.
        val NEXT_DATE_MERGE_NEAR_ME_TO_HOT = booleanExperimentOf("live.nextDate.mergeNearMeToHot", variant)

        val NEXT_DATE_SHOW_DISTANCE_BADGE = booleanExperimentOf("live.nextDate.displayDistanceOnHotEnabled", variant)

        // A distance in kilometres with a default of 50. Only liveFeedConfig reads it.
        val NEXT_DATE_MAX_DISTANCE_FOR_HOT = integerExperimentOf("live.nextDate.maxDistanceForHotKM", 50)

        val NEXT_DATE_JOIN_BUTTON_ENABLED = booleanExperimentOf("live.nextDate.joinButton.enabled", BooleanVariant.ON)

        const val NEXT_DATE_LOVEMETER_VOTES = "live.nextDate.lovemeter.votes"

        const val NEXT_DATE_LOVEMETER_VOTE_INCREMENT = "live.nextDate.lovemeter.voteIncrement"
    }
}
